/*
 * Builds an insertion-ordered map of a class's instance properties by reflection at construction,
 * from its declared non-static fields and its get, is and set methods. Fields go in first, so an
 * accessor for an existing field joins that field's entry, and an accessor with no field creates
 * an entry of its own. findField walks the superclass chain, but the property lookups see only
 * this class's own declarations.
 */
package com.chartboost.heliumsdk.impl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The JSON properties of one class, as PropertyInfo reads them: its declared fields and accessors,
 * with the superclass's descriptor behind it.
 */
public class ClassDescriptor {
    private final Class<?> type;
    private final ClassDescriptor parent;
    private final Map<String, PropertyInfo> properties = new LinkedHashMap<>();

    public ClassDescriptor(Class<?> type) {
        this.type = type;
        Class<?> superclass = type.getSuperclass();
        // Recursion builds the whole superclass chain eagerly; for an interface getSuperclass is
        // null, so there is no parent.
        parent = superclass != null && superclass != Object.class ? new ClassDescriptor(superclass) : null;
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                properties.put(field.getName(), new PropertyInfo(field, this));
            }
        }
        for (Method method : type.getDeclaredMethods()) {
            String name = method.getName();
            int params = method.getParameterTypes().length;
            if (Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            // A getter is getX with a non-void return or isX returning primitive boolean, so an
            // isActive returning Boolean is skipped; a setter is setX with one parameter.
            if (params == 0 && name.startsWith("get") && name.length() > 3 && method.getReturnType() != void.class) {
                property(name.substring(3)).addGetter(method);
            } else if (params == 0 && name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class) {
                property(name.substring(2)).addGetter(method);
            } else if (params == 1 && name.startsWith("set") && name.length() > 3) {
                property(name.substring(3)).addSetter(method);
            }
        }
    }

    private PropertyInfo property(String accessorName) {
        // Lowercases only the first character: getName gives name, but getURL gives uRL.
        String name = Character.toLowerCase(accessorName.charAt(0)) + accessorName.substring(1);
        PropertyInfo info = properties.get(name);
        if (info == null) {
            info = new PropertyInfo(name, this);
            properties.put(name, info);
        }
        return info;
    }

    public Field findField(String name) {
        try {
            return type.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            return parent != null ? parent.findField(name) : null;
        }
    }

    public ClassDescriptor getParentInfo() {
        return parent;
    }

    public boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    public PropertyInfo getProperty(String name) {
        return properties.get(name);
    }
}
