package com.alipay.a.a;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class e {
    /**
     * List order is priority: the first entry that accepts the type and returns non-null wins.
     */
    static List<i> a_3 = new ArrayList<i>();

    static {
        a_3.add(new l());
        a_3.add(new d());
        a_3.add(new c());
        a_3.add(new h());
        a_3.add(new k());
        a_3.add(new b());
        a_3.add(new a());
        a_3.add(new g());
    }

    @SuppressWarnings("unchecked")
    public final static <T> T a(Object jsonObj, Type type) {
        // Stays null if no entry accepts the type or every accepting entry returns null.
        T result = null;
        for (i reader : a_3) {
            if (!reader.a(com.alipay.a.b.a.a(type))) {
                continue;
            }

            Object newResult = reader.a(jsonObj, type);
            if (newResult != null) {
                result = (T) newResult;
                break;
            }
        }

        return result;
    }

    public final static Object a(String jsonString, Type type) {
        if (jsonString == null || jsonString.length() == 0) {
            return null;
        }
        // Trimmed so outer whitespace cannot defeat the bracket checks. Text like "[1}" matches
        // neither branch and is passed on as a plain string.
        jsonString = jsonString.trim();
        if (jsonString.startsWith("[") && jsonString.endsWith("]")) {
            return a(new org.json.alipay.c(jsonString), type);
        } else if (jsonString.startsWith("{") && jsonString.endsWith("}")) {
            return a(new org.json.alipay.b(jsonString), type);
        } else {
            // cast selects the Object overload instead of recursing into this one
            return a((Object) jsonString, type);
        }
    }
}
