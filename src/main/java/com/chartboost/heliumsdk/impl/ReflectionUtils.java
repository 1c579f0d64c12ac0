package com.chartboost.heliumsdk.impl;

import java.lang.reflect.Field;

import okhttp3.internal.connection.StringFog;

public class ReflectionUtils {
    public final static String placeholderText = StringFog.decrypt("");
    public final static String fallbackText = StringFog.decrypt("");

    /**
     * Finds a field of a given name in a given class recursively.
     * @param startClz object class
     * @param fieldName field name to be found.
     * @return class's field.
     * @throws NoSuchFieldException when the field is not found.
     */
    public static Field findDeclaredField(Class<?> startClz, String fieldName)
            throws NoSuchFieldException {
        Class<?> clz = startClz;
        while (clz != null) {
            try {
                Field field = clz.getDeclaredField(fieldName);
                return field;
            } catch (NoSuchFieldException e) {
                clz = clz.getSuperclass();
            }
        }
        throw new NoSuchFieldException(StringFog.decrypt(""));
    }

    /**
     * Returns the value of a field, even if it is declared in a superclass.
     *
     * @param instance  object instance from which to retrieve the field's value.
     * @param fieldName field name.
     * @return field's value.
     * @throws IllegalAccessException when the field cannot be accessed.
     */
    public static Object getFieldValue(Object instance, String fieldName)
            throws IllegalAccessException,
            NoSuchFieldException {
        Field field = findDeclaredField(instance.getClass(), fieldName);
        field.setAccessible(true);
        return field.get(instance);
    }
}
