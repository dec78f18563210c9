package com.alipay.a.a;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/** Reads sets (a sorted set for SortedSet targets); writing needs no own entry, c writes any collection. */
final class k implements i {

    @Override
    public boolean a(Class<?> clazz) {
        return Set.class.isAssignableFrom(clazz);
    }

    @Override
    public Object a(Object json, Type type) {
        if (!(json instanceof org.json.alipay.c)) {
            return null;
        }
        Set<Object> set = SortedSet.class.isAssignableFrom(com.alipay.a.b.a.a(type)) ? new TreeSet<Object>()
                : new LinkedHashSet<Object>();
        return fill(set, (org.json.alipay.c) json, com.alipay.a.b.a.a(type, 0));
    }

    /** Adds each element of the array, read as the element type. */
    static Collection<Object> fill(Collection<Object> into, org.json.alipay.c json, Type elementType) {
        for (int n = 0; n < json.length(); n++) {
            into.add(read(json.opt(n), elementType));
        }
        return into;
    }

    /** A nested value read as the type; JSON null stays null. */
    static Object read(Object json, Type type) {
        return json == null ? null : e.a(json, type);
    }
}
