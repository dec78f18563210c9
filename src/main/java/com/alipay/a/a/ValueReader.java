/*
 * Contract for JsonReader's readers: accepts filters by raw class, and a null from read lets the
 * next reader try.
 */
package com.alipay.a.a;

import java.lang.reflect.Type;

/** A reader of the JSON binder: which target classes it reads, and the value read (null passes on). */
interface ValueReader {
    boolean accepts(Class<?> rawClass);

    Object read(Object json, Type type);
}
