/*
 * Converts between Java arrays and JSON arrays for JsonReader and JsonWriter. Each element is read
 * through JsonReader.readNested as the component type and written through JsonWriter.toPlainValue,
 * so nested values recurse through the same codec lists.
 */
package com.alipay.a.a;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.alipay.a.b.TypeUtils;
import org.json.alipay.JsonArrayWrapper;

/** Arrays, written as lists; read element by element as the component type. */
final class ArrayCodec implements ValueReader, ValueWriter {

    @Override
    public boolean accepts(Class<?> clazz) {
        return clazz.isArray();
    }

    @Override
    public Object read(Object json, Type type) {
        if (!(json instanceof JsonArrayWrapper)) {
            return null;
        }
        JsonArrayWrapper array = (JsonArrayWrapper) json;
        // A generic array type such as List<String>[] keeps List<String> as the component, so
        // element reads still see the type argument; a plain String[] gives String.
        Type component = type instanceof GenericArrayType ? ((GenericArrayType) type).getGenericComponentType()
                : TypeUtils.rawClass(type).getComponentType();
        Object result = Array.newInstance(TypeUtils.rawClass(component), array.length());
        for (int n = 0; n < array.length(); n++) {
            Array.set(result, n, JsonReader.readNested(array.opt(n), component));
        }
        return result;
    }

    @Override
    public Object write(Object value) {
        // A list is returned even for an empty array, so a non-null array never passes on to a
        // later writer.
        List<Object> list = new ArrayList<Object>();
        for (int n = 0; n < Array.getLength(value); n++) {
            list.add(JsonWriter.toPlainValue(Array.get(value, n)));
        }
        return list;
    }
}
