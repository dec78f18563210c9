/*
 * Binds plain objects to JSON objects by reflection. Read creates the instance through its
 * no-argument constructor and fills each bound field whose name is a key; write collects the
 * non-null bound fields into a name-keyed map. Both walk the class and then each superclass up to
 * Object, and both rely on bound() making a field accessible before it is touched.
 */
package com.alipay.a.a;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import com.alipay.a.b.TypeUtils;
import org.json.alipay.JsonObjectWrapper;

/**
 * Beans: a concrete class with a no-argument constructor, read and written field by field
 * (instance fields of the class and its superclasses, static and transient ones left out).
 */
final class BeanCodec implements ValueReader, ValueWriter {

    @Override
    public boolean accepts(Class<?> clazz) {
        // Every kind handled by another codec is excluded, so a bean entry never claims a string,
        // number, date, collection, map, array or enum, although it comes before ArrayCodec and
        // EnumCodec in both lists.
        return !clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers()) && !clazz.isArray()
                && !clazz.isEnum() && clazz != Object.class && !TypeUtils.isSimple(clazz)
                && !Collection.class.isAssignableFrom(clazz) && !Map.class.isAssignableFrom(clazz)
                && !Date.class.isAssignableFrom(clazz) && hasNoArgConstructor(clazz);
    }

    private static boolean hasNoArgConstructor(Class<?> clazz) {
        try {
            clazz.getDeclaredConstructor();
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    @Override
    public Object read(Object json, Type type) {
        if (!(json instanceof JsonObjectWrapper)) {
            return null;
        }
        JsonObjectWrapper object = (JsonObjectWrapper) json;
        try {
            Constructor<?> constructor = TypeUtils.rawClass(type).getDeclaredConstructor();
            // Lets a private no-argument constructor be used as well.
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Class<?> cls = bean.getClass(); cls != Object.class; cls = cls.getSuperclass()) {
                for (Field field : cls.getDeclaredFields()) {
                    if (bound(field) && object.has(field.getName())) {
                        Object value = JsonReader.readNested(object.opt(field.getName()), field.getGenericType());
                        // A null value is skipped for primitive fields, which keep their default;
                        // an int field stays 0 when its key holds JSON null.
                        if (value != null || !field.getType().isPrimitive()) {
                            field.set(bean, value);
                        }
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            // A failure to construct or set gives null, so JsonReader moves on to the next
            // accepting reader.
            return null;
        }
    }

    @Override
    public Object write(Object value) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        try {
            for (Class<?> cls = value.getClass(); cls != Object.class; cls = cls.getSuperclass()) {
                for (Field field : cls.getDeclaredFields()) {
                    // Null fields are left out. A superclass field with the same name as a
                    // subclass field is put later and replaces the subclass value under that name.
                    if (bound(field) && field.get(value) != null) {
                        map.put(field.getName(), JsonWriter.toPlainValue(field.get(value)));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }

    /** Whether a field is bound: instance, not transient, not synthetic; made accessible. */
    private static boolean bound(Field field) {
        int mod = field.getModifiers();
        if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
            return false;
        }
        field.setAccessible(true);
        return true;
    }
}
