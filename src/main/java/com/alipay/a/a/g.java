package com.alipay.a.a;

import java.lang.reflect.Type;

/** Enums, written and read by constant name. */
final class g implements i, j {

    @Override
    public boolean a(Class<?> clazz) {
        return Enum.class.isAssignableFrom(clazz);
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Object a(Object json, Type type) {
        Class cls = com.alipay.a.b.a.a(type);
        try {
            return Enum.valueOf(cls.isEnum() ? cls : cls.getSuperclass(), json.toString());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public Object a(Object value) {
        return ((Enum<?>) value).name();
    }
}
