package com.alipay.a.a;

/** A writer of the JSON binder: which classes it writes, and the plain value (null passes on). */
interface j {
    boolean a(Class<?> valueClass);

    Object a(Object value);
}
