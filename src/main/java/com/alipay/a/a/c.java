package com.alipay.a.a;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/** Lists and other collections but sets (k reads those); any collection is written as a list. */
final class c implements i, j {

    @Override
    public boolean a(Class<?> clazz) {
        return Collection.class.isAssignableFrom(clazz);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object a(Object json, Type type) {
        Class<?> cls = com.alipay.a.b.a.a(type);
        if (!(json instanceof org.json.alipay.c) || Set.class.isAssignableFrom(cls)) {
            return null;
        }
        Collection<Object> list;
        try {
            list = cls.isInterface() || Modifier.isAbstract(cls.getModifiers()) ? new ArrayList<Object>()
                    : (Collection<Object>) cls.newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
        return k.fill(list, (org.json.alipay.c) json, com.alipay.a.b.a.a(type, 0));
    }

    @Override
    public Object a(Object value) {
        List<Object> list = new ArrayList<Object>();
        for (Object o : (Collection<?>) value) {
            list.add(f.b(o));
        }
        return list;
    }
}
