package com.alipay.a.a;

import java.lang.reflect.Type;
import java.util.Date;

/** Dates, written and read as epoch milliseconds. */
final class d implements i, j {

    @Override
    public boolean a(Class<?> clazz) {
        return Date.class.isAssignableFrom(clazz);
    }

    @Override
    public Object a(Object json, Type type) {
        try {
            return new Date(Long.parseLong(json.toString()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public Object a(Object value) {
        return ((Date) value).getTime();
    }
}
