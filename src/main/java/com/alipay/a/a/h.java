package com.alipay.a.a;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/** Maps with text keys; values are read as the map's value type. */
final class h implements i, j {

    @Override
    public boolean a(Class<?> clazz) {
        return Map.class.isAssignableFrom(clazz);
    }

    @Override
    public Object a(Object json, Type type) {
        if (!(json instanceof org.json.alipay.b)) {
            return null;
        }
        org.json.alipay.b object = (org.json.alipay.b) json;
        Map<String, Object> map = SortedMap.class.isAssignableFrom(com.alipay.a.b.a.a(type))
                ? new TreeMap<String, Object>() : new LinkedHashMap<String, Object>();
        for (Iterator<String> keys = object.keys(); keys.hasNext();) {
            String key = keys.next();
            map.put(key, k.read(object.opt(key), com.alipay.a.b.a.a(type, 1)));
        }
        return map;
    }

    @Override
    public Object a(Object value) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            map.put(String.valueOf(entry.getKey()), f.b(entry.getValue()));
        }
        return map;
    }
}
