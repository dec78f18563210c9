/*
 * Reads JSON arrays into collections that are not sets, and writes any collection as a list of
 * plain values. Sets are declined on read so that JsonReader reaches SetReader, and element
 * filling is shared through SetReader.fill.
 */
package com.alipay.a.a;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import com.alipay.a.b.TypeUtils;
import org.json.alipay.JsonArrayWrapper;

/** Lists and other collections but sets (SetReader reads those); any collection is written as a list. */
final class CollectionCodec implements ValueReader, ValueWriter {

    @Override
    public boolean accepts(Class<?> clazz) {
        return Collection.class.isAssignableFrom(clazz);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object read(Object json, Type type) {
        Class<?> cls = TypeUtils.rawClass(type);
        // Set targets return null although they are accepted, which sends JsonReader on to
        // SetReader later in its list.
        if (!(json instanceof JsonArrayWrapper) || Set.class.isAssignableFrom(cls)) {
            return null;
        }
        Collection<Object> list;
        try {
            // Interfaces and abstract types such as List or AbstractList get an ArrayList. A
            // concrete class is built through its no-argument constructor, and without one the
            // read gives null.
            list = cls.isInterface() || Modifier.isAbstract(cls.getModifiers()) ? new ArrayList<Object>()
                    : (Collection<Object>) cls.newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
        return SetReader.fill(list, (JsonArrayWrapper) json, TypeUtils.typeArgument(type, 0));
    }

    @Override
    public Object write(Object value) {
        List<Object> list = new ArrayList<Object>();
        for (Object o : (Collection<?>) value) {
            list.add(JsonWriter.toPlainValue(o));
        }
        return list;
    }
}
