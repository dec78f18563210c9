/*
 * Reads and writes scalar values. Read parses the text into the target's boxed class; write
 * returns the value unchanged because it is already plain. It is first in both codec lists.
 */
package com.alipay.a.a;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;

import com.alipay.a.b.TypeUtils;
import org.json.alipay.JsonArrayWrapper;
import org.json.alipay.JsonObjectWrapper;

/** Simple values: text, numbers, booleans and characters, primitive or boxed. */
final class SimpleValueCodec implements ValueReader, ValueWriter {

    @Override
    public boolean accepts(Class<?> clazz) {
        return TypeUtils.isSimple(clazz);
    }

    @Override
    public Object read(Object json, Type type) {
        Class<?> cls = TypeUtils.rawClass(type);
        if (json instanceof JsonObjectWrapper || json instanceof JsonArrayWrapper) {
            // A JSON object or array is never turned into text here; null lets JsonReader try the
            // next reader.
            return null;
        }
        if (cls.isPrimitive()) {
            // A one-element primitive array yields the boxed default, so int becomes Integer and
            // the checks below need only the boxed classes.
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
            // Gives true only for "true" in any letter case; any other text gives false.
            return Boolean.valueOf(text);
        }
        try {
            // Numbers parse as BigDecimal and then narrow: "12.7" read as Integer gives 12, and
            // "1e3" read as Long gives 1000. Other Number types, BigDecimal included, get the
            // BigDecimal itself.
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
    public Object write(Object value) {
        return value;
    }
}
