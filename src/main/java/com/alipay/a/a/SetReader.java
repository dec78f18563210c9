/*
 * Reads JSON arrays into sets and provides the element loop that CollectionCodec reuses for lists.
 * It sits after CollectionCodec in JsonReader's list and is reached because that codec declines
 * set targets.
 */
package com.alipay.a.a;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import com.alipay.a.b.TypeUtils;
import org.json.alipay.JsonArrayWrapper;

/** Reads sets (a sorted set for SortedSet targets); writing needs no own entry, CollectionCodec writes any collection. */
final class SetReader implements ValueReader {

    @Override
    public boolean accepts(Class<?> clazz) {
        return Set.class.isAssignableFrom(clazz);
    }

    @Override
    public Object read(Object json, Type type) {
        if (!(json instanceof JsonArrayWrapper)) {
            return null;
        }
        // SortedSet targets get a TreeSet in natural order; others get a LinkedHashSet in array
        // order. Duplicates collapse, so [1,1,2] read as Set<Integer> gives two elements.
        Set<Object> set = SortedSet.class.isAssignableFrom(TypeUtils.rawClass(type)) ? new TreeSet<Object>()
                : new LinkedHashSet<Object>();
        return fill(set, (JsonArrayWrapper) json, TypeUtils.typeArgument(type, 0));
    }

    /** Adds each element of the array, read as the element type. */
    static Collection<Object> fill(Collection<Object> into, JsonArrayWrapper json, Type elementType) {
        for (int n = 0; n < json.length(); n++) {
            into.add(JsonReader.readNested(json.opt(n), elementType));
        }
        return into;
    }
}
