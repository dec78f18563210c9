/*
 * Converts between maps and JSON objects. Each value is read as the map's second type argument
 * through JsonReader.readNested and written through JsonWriter.toPlainValue.
 */
package com.alipay.a.a;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import com.alipay.a.b.TypeUtils;
import org.json.alipay.JsonObjectWrapper;

/** Maps with text keys; values are read as the map's value type. */
final class MapCodec implements ValueReader, ValueWriter {

    @Override
    public boolean accepts(Class<?> clazz) {
        return Map.class.isAssignableFrom(clazz);
    }

    @Override
    public Object read(Object json, Type type) {
        if (!(json instanceof JsonObjectWrapper)) {
            return null;
        }
        JsonObjectWrapper object = (JsonObjectWrapper) json;
        // A SortedMap target gets a TreeMap ordered by key; any other map keeps the wrapper's key
        // order in a LinkedHashMap. Keys stay text whatever the declared key type.
        Map<String, Object> map = SortedMap.class.isAssignableFrom(TypeUtils.rawClass(type))
                ? new TreeMap<String, Object>() : new LinkedHashMap<String, Object>();
        for (Iterator<String> keys = object.keys(); keys.hasNext();) {
            String key = keys.next();
            map.put(key, JsonReader.readNested(object.opt(key), TypeUtils.typeArgument(type, 1)));
        }
        return map;
    }

    @Override
    public Object write(Object value) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            // Keys become text through String.valueOf, so a key 7 writes as "7". Keys 1 and "1"
            // give the same text, and the later entry replaces the earlier.
            map.put(String.valueOf(entry.getKey()), JsonWriter.toPlainValue(entry.getValue()));
        }
        return map;
    }
}
