/*
 * Wraps an org.json array so that text that does not parse surfaces as IllegalArgumentException.
 * Every element read through opt passes through JsonObjectWrapper.wrap, which turns nested objects
 * and arrays into wrappers and JSON null into Java null.
 */
package org.json.alipay;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A JSON array of the binder, handing on to org.json; nested objects and arrays come out wrapped too.
 */
public class JsonArrayWrapper {
    private final JSONArray array;

    public JsonArrayWrapper(String json) {
        try {
            array = new JSONArray(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** From a list of plain values (strings, numbers, booleans, lists and maps of them). */
    public JsonArrayWrapper(List list) {
        array = new JSONArray(list);
    }

    public int length() {
        return array.length();
    }

    public Object opt(int index) {
        // An index past the end gives null from org.json, and wrap returns it unchanged.
        return JsonObjectWrapper.wrap(array.opt(index));
    }

    @Override
    public String toString() {
        return array.toString();
    }
}
