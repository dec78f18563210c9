package com.alipay.a.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class f {
    /**
     * Tried in list order. The first entry that accepts the object's class and returns non-null
     * decides the plain value.
     */
    private static List<j> a_3 = new ArrayList<j>();

    static {
        a_3.add(new l());
        a_3.add(new d());
        a_3.add(new c());
        a_3.add(new h());
        a_3.add(new b());
        a_3.add(new a());
        a_3.add(new g());
    }

    public static String a(Object object) {
        if (object == null) {
            return null;
        }

        // Converted first, so the checks below test the plain value's class rather than the
        // caller's. Unsupported input throws here.
        object = b(object);

        String jsonString = null;
        if (com.alipay.a.b.a.a(object.getClass())) {
            jsonString = org.json.alipay.b.c(object.toString());
        } else if (Collection.class.isAssignableFrom(object.getClass())) {
            jsonString = new org.json.alipay.c((List) object).toString();
        } else if (Map.class.isAssignableFrom(object.getClass())) {
            jsonString = new org.json.alipay.b((Map) object).toString();
        } else {
            throw new IllegalArgumentException("Unsupported Class : " + object.getClass());
        }

        return jsonString;
    }

    public static Object b(Object object) {
        if (object == null) {
            return null;
        }

        Object plainValue = null;
        for (j writer : a_3) {
            if (!writer.a(object.getClass())) {
                continue;
            }

            Object newPlainValue = writer.a(object);
            if (newPlainValue != null) {
                plainValue = newPlainValue;
                break;
            }
        }

        // Null input returns null. A non-null object that no entry converts throws instead of
        // returning null.
        if (plainValue == null) {
            throw new IllegalArgumentException("Unsupported Class : " + object.getClass());
        } else {
            return plainValue;
        }
    }

}
