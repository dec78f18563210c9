/*
 * Converts dates to and from their epoch millisecond count, for both JsonReader and JsonWriter.
 */
package com.alipay.a.a;

import java.lang.reflect.Type;
import java.util.Date;

/** Dates, written and read as epoch milliseconds. */
final class DateCodec implements ValueReader, ValueWriter {

    @Override
    public boolean accepts(Class<?> clazz) {
        return Date.class.isAssignableFrom(clazz);
    }

    @Override
    public Object read(Object json, Type type) {
        try {
            // The text must be a whole number: "123" gives a date 123 ms after the epoch, while
            // "1.5" or formatted text fails to parse and gives null.
            return new Date(Long.parseLong(json.toString()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public Object write(Object value) {
        return ((Date) value).getTime();
    }
}
