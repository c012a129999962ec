package com.velraria.reactnative.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class MapUtils {

    /**
     * Builds a bean of the given class (which needs a no-arg constructor) and sets each of its
     * fields that the map has a value for under the field's own name. JS numbers come as doubles
     * and are narrowed to the field's number type; values of any other type than the field's are
     * skipped. Returns null when the bean can't be made.
     */
    public static Object mapToBean(Map map, Class<?> beanClass) {
        Object bean;
        try {
            bean = beanClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (map == null) {
            return bean;
        }
        for (Class<?> c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || !map.containsKey(field.getName())) {
                    continue;
                }
                Object value = convert(map.get(field.getName()), field.getType());
                if (value == null && field.getType().isPrimitive()) {
                    continue;
                }
                if (value != null && !wrap(field.getType()).isInstance(value)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(bean, value);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return bean;
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        Class<?> t = wrap(type);
        if (t == Integer.class) return number.intValue();
        if (t == Long.class) return number.longValue();
        if (t == Double.class) return number.doubleValue();
        if (t == Float.class) return number.floatValue();
        if (t == Short.class) return number.shortValue();
        if (t == Byte.class) return number.byteValue();
        return value;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
