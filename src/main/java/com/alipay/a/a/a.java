package com.alipay.a.a;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** Arrays, written as lists; read element by element as the component type. */
final class a implements i, j {

    @Override
    public boolean a(Class<?> clazz) {
        return clazz.isArray();
    }

    @Override
    public Object a(Object json, Type type) {
        if (!(json instanceof org.json.alipay.c)) {
            return null;
        }
        org.json.alipay.c array = (org.json.alipay.c) json;
        Type component = type instanceof GenericArrayType ? ((GenericArrayType) type).getGenericComponentType()
                : com.alipay.a.b.a.a(type).getComponentType();
        Object result = Array.newInstance(com.alipay.a.b.a.a(component), array.length());
        for (int n = 0; n < array.length(); n++) {
            Array.set(result, n, k.read(array.opt(n), component));
        }
        return result;
    }

    @Override
    public Object a(Object value) {
        List<Object> list = new ArrayList<Object>();
        for (int n = 0; n < Array.getLength(value); n++) {
            list.add(f.b(Array.get(value, n)));
        }
        return list;
    }
}
