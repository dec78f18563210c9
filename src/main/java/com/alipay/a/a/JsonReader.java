/*
 * Reads JSON into a requested Java type by trying each registered ValueReader in order. Codecs
 * read nested elements, fields and map values back through readNested, so this loop runs once per
 * level of the target type. The String entry point first wraps bracketed text in JsonArrayWrapper
 * or JsonObjectWrapper, and other text goes on unchanged for simple values.
 */
package com.alipay.a.a;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.alipay.a.b.TypeUtils;
import org.json.alipay.JsonArrayWrapper;
import org.json.alipay.JsonObjectWrapper;

public final class JsonReader {
    /**
     * List order is priority: the first entry that accepts the type and returns non-null wins.
     */
    static List<ValueReader> readers = new ArrayList<ValueReader>();

    static {
        readers.add(new SimpleValueCodec());
        readers.add(new DateCodec());
        // CollectionCodec accepts a Set target but returns null for it, so SetReader, further
        // down, is the one that reads it.
        readers.add(new CollectionCodec());
        readers.add(new MapCodec());
        readers.add(new SetReader());
        readers.add(new BeanCodec());
        readers.add(new ArrayCodec());
        readers.add(new EnumCodec());
    }

    @SuppressWarnings("unchecked")
    public final static <T> T read(Object jsonObj, Type type) {
        // Stays null if no entry accepts the type or every accepting entry returns null.
        T result = null;
        for (ValueReader reader : readers) {
            // Readers are matched on the raw class, so List<String> is matched as List; the type
            // arguments reach only read().
            if (!reader.accepts(TypeUtils.rawClass(type))) {
                continue;
            }

            Object newResult = reader.read(jsonObj, type);
            if (newResult != null) {
                result = (T) newResult;
                break;
            }
        }

        return result;
    }

    /** A nested value read as the type; JSON null stays null. */
    static Object readNested(Object json, Type type) {
        return json == null ? null : read(json, type);
    }

    public final static Object read(String jsonString, Type type) {
        // Null or empty text gives null without consulting any reader.
        if (jsonString == null || jsonString.length() == 0) {
            return null;
        }
        // Trimmed so outer whitespace cannot defeat the bracket checks. Text like "[1}" matches
        // neither branch and is passed on as a plain string.
        jsonString = jsonString.trim();
        if (jsonString.startsWith("[") && jsonString.endsWith("]")) {
            return read(new JsonArrayWrapper(jsonString), type);
        } else if (jsonString.startsWith("{") && jsonString.endsWith("}")) {
            return read(new JsonObjectWrapper(jsonString), type);
        } else {
            // cast selects the Object overload instead of recursing into this one
            return read((Object) jsonString, type);
        }
    }
}
