/*
 * Wraps an org.json object with the same rules as JsonArrayWrapper: text that does not parse
 * becomes IllegalArgumentException, and values read by opt go through wrap. Both wrappers share
 * the static wrap, so nested structures at any depth come back as wrappers rather than raw
 * org.json types.
 */
package org.json.alipay;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object of the binder, handing on to org.json; nested objects and arrays come out wrapped too.
 */
public class JsonObjectWrapper {
    private final JSONObject object;

    public JsonObjectWrapper(String json) {
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** From a map of plain values (strings, numbers, booleans, lists and maps of them). */
    public JsonObjectWrapper(Map map) {
        object = new JSONObject(map);
    }

    /** The string as a JSON string literal, quoted and escaped. */
    public static String quote(String s) {
        return JSONObject.quote(s);
    }

    public Iterator<String> keys() {
        return object.keys();
    }

    public boolean has(String name) {
        return object.has(name);
    }

    public Object opt(String name) {
        // A missing name and an explicit JSON null both come back as null here, and has is the way
        // to tell them apart.
        return wrap(object.opt(name));
    }

    /**
     * Nested values are rebuilt by reparsing their text, so the returned wrapper is a separate
     * copy of that part of the tree.
     */
    static Object wrap(Object value) {
        if (value instanceof JSONObject) {
            return new JsonObjectWrapper(value.toString());
        }
        if (value instanceof JSONArray) {
            return new JsonArrayWrapper(value.toString());
        }
        // JSONObject.NULL is compared by identity. Any other value, including Java null for a
        // missing entry, is returned as is.
        return value == JSONObject.NULL ? null : value;
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
