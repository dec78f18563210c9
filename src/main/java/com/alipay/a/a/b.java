package com.alipay.a.a;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Beans: a concrete class with a no-argument constructor, read and written field by field
 * (instance fields of the class and its superclasses, static and transient ones left out).
 */
final class b implements i, j {

    @Override
    public boolean a(Class<?> clazz) {
        return !clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers()) && !clazz.isArray()
                && !clazz.isEnum() && clazz != Object.class && !com.alipay.a.b.a.a(clazz)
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
    public Object a(Object json, Type type) {
        if (!(json instanceof org.json.alipay.b)) {
            return null;
        }
        org.json.alipay.b object = (org.json.alipay.b) json;
        try {
            Constructor<?> constructor = com.alipay.a.b.a.a(type).getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Class<?> cls = bean.getClass(); cls != Object.class; cls = cls.getSuperclass()) {
                for (Field field : cls.getDeclaredFields()) {
                    if (bound(field) && object.has(field.getName())) {
                        Object value = k.read(object.opt(field.getName()), field.getGenericType());
                        if (value != null || !field.getType().isPrimitive()) {
                            field.set(bean, value);
                        }
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public Object a(Object value) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        try {
            for (Class<?> cls = value.getClass(); cls != Object.class; cls = cls.getSuperclass()) {
                for (Field field : cls.getDeclaredFields()) {
                    if (bound(field) && field.get(value) != null) {
                        map.put(field.getName(), f.b(field.get(value)));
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
