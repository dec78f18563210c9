package com.alipay.a.a;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;

/** Simple values: text, numbers, booleans and characters, primitive or boxed. */
final class l implements i, j {

    @Override
    public boolean a(Class<?> clazz) {
        return com.alipay.a.b.a.a(clazz);
    }

    @Override
    public Object a(Object json, Type type) {
        Class<?> cls = com.alipay.a.b.a.a(type);
        if (json instanceof org.json.alipay.b || json instanceof org.json.alipay.c) {
            return null;
        }
        if (cls.isPrimitive()) {
            cls = Array.get(Array.newInstance(cls, 1), 0).getClass();
        }
        String text = json.toString();
        if (CharSequence.class.isAssignableFrom(cls)) {
            return text;
        }
        if (cls == Character.class) {
            return text.isEmpty() ? null : text.charAt(0);
        }
        if (cls == Boolean.class) {
            return Boolean.valueOf(text);
        }
        try {
            BigDecimal n = new BigDecimal(text);
            if (cls == Integer.class) {
                return n.intValue();
            } else if (cls == Long.class) {
                return n.longValue();
            } else if (cls == Short.class) {
                return n.shortValue();
            } else if (cls == Byte.class) {
                return n.byteValue();
            } else if (cls == Float.class) {
                return n.floatValue();
            } else if (cls == Double.class) {
                return n.doubleValue();
            } else if (cls == BigInteger.class) {
                return n.toBigInteger();
            }
            return n;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public Object a(Object value) {
        return value;
    }
}
