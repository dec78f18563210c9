/*
 * Turns Java objects into JSON text in two steps. toPlainValue asks each ValueWriter in order to
 * reduce the object to simple values, lists and maps, and the codecs call back into toPlainValue
 * for every nested element. write then renders that plain value through JsonObjectWrapper or
 * JsonArrayWrapper.
 */
package com.alipay.a.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import com.alipay.a.b.TypeUtils;
import org.json.alipay.JsonArrayWrapper;
import org.json.alipay.JsonObjectWrapper;

public final class JsonWriter {
    /**
     * Tried in list order. The first entry that accepts the object's class and returns non-null
     * decides the plain value.
     */
    private static List<ValueWriter> writers = new ArrayList<ValueWriter>();

    static {
        writers.add(new SimpleValueCodec());
        writers.add(new DateCodec());
        writers.add(new CollectionCodec());
        writers.add(new MapCodec());
        writers.add(new BeanCodec());
        writers.add(new ArrayCodec());
        writers.add(new EnumCodec());
    }

    public static String write(Object object) {
        if (object == null) {
            return null;
        }

        // Converted first, so the checks below test the plain value's class rather than the
        // caller's. Unsupported input throws here.
        object = toPlainValue(object);

        String jsonString = null;
        // Simple plain values, including numbers, booleans and the Long a date becomes, are
        // rendered through JsonObjectWrapper.quote of their toString text. An enum arrives here
        // already as its name.
        if (TypeUtils.isSimple(object.getClass())) {
            jsonString = JsonObjectWrapper.quote(object.toString());
        } else if (Collection.class.isAssignableFrom(object.getClass())) {
            // The cast to List holds because CollectionCodec and ArrayCodec both return an
            // ArrayList.
            jsonString = new JsonArrayWrapper((List) object).toString();
        } else if (Map.class.isAssignableFrom(object.getClass())) {
            jsonString = new JsonObjectWrapper((Map) object).toString();
        } else {
            throw new IllegalArgumentException("Unsupported Class : " + object.getClass());
        }

        return jsonString;
    }

    /**
     * For example, a bean with a Date field becomes a LinkedHashMap whose entry holds a Long,
     * since BeanCodec converts each field through this method.
     */
    public static Object toPlainValue(Object object) {
        if (object == null) {
            return null;
        }

        Object plainValue = null;
        for (ValueWriter writer : writers) {
            if (!writer.accepts(object.getClass())) {
                continue;
            }

            Object newPlainValue = writer.write(object);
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
