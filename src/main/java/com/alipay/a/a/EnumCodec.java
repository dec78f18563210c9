/*
 * Converts enum constants to their name and back; an unknown name reads as null.
 */
package com.alipay.a.a;

import java.lang.reflect.Type;

import com.alipay.a.b.TypeUtils;

/** Enums, written and read by constant name. */
final class EnumCodec implements ValueReader, ValueWriter {

    @Override
    public boolean accepts(Class<?> clazz) {
        return Enum.class.isAssignableFrom(clazz);
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Object read(Object json, Type type) {
        Class cls = TypeUtils.rawClass(type);
        try {
            // A constant with its own body has an anonymous subclass that is not itself an enum
            // class, so its superclass is used to look up the name.
            return Enum.valueOf(cls.isEnum() ? cls : cls.getSuperclass(), json.toString());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public Object write(Object value) {
        return ((Enum<?>) value).name();
    }
}
