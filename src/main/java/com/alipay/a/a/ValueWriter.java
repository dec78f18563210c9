/*
 * Contract for JsonWriter's writers; a null from write lets the next writer try.
 */
package com.alipay.a.a;

/** A writer of the JSON binder: which classes it writes, and the plain value (null passes on). */
interface ValueWriter {
    boolean accepts(Class<?> valueClass);

    Object write(Object value);
}
