/*
 * Reduces reflective Type values to what the codecs need: a raw class for choosing a codec, a
 * simple-value test, and a type argument for reading nested elements.
 */
package com.alipay.a.b;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/** Type helpers of the JSON binder. */
public final class TypeUtils {

    /** The raw class of a type; a type variable reads as Object. */
    public static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            // List<String> gives List.
            return rawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            // T[] gives Object[], because the type variable T falls back to Object.
            return Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof WildcardType) {
            // ? extends Number gives Number; ? super Integer has Object as its upper bound.
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }

    /** Whether values of the class are simple: text, numbers, booleans and characters. */
    public static boolean isSimple(Class<?> clazz) {
        return clazz.isPrimitive() || CharSequence.class.isAssignableFrom(clazz)
                || Number.class.isAssignableFrom(clazz) || clazz == Boolean.class || clazz == Character.class;
    }

    /** The n-th type argument of a parameterized type, or Object. */
    public static Type typeArgument(Type type, int n) {
        // Map<String, Integer> with n = 1 gives Integer. A raw Map gives Object, so its values are
        // read as Object.
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[n] : Object.class;
    }
}
