/*
 * Describes one property for JSON mapping: its field, its getter, its setters keyed by parameter
 * type, and a name that a JsonMapping annotation can override, along with an optional transformer,
 * object factory and include flag. It is built either from a name, with the field looked up
 * through the ClassDescriptor, or from a Field directly. addGetter and addSetter are then called
 * as accessor methods are found. When there is no local getter or setter, lookups defer to the
 * parent descriptor's property with the same default name.
 */
package com.chartboost.heliumsdk.impl;

import flexjson.ObjectFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class PropertyInfo {
    protected final Map<Class<?>, Method> methodCache = new HashMap<>();
    protected final Field field;
    protected Method getterMethod;
    protected Method setterMethod;
    protected ClassReference<? extends MarkerInterface> transformer = null;
    protected ClassReference<? extends ObjectFactory> objectFactory = null;
    protected Boolean include = null;
    private final ClassDescriptor accessor;
    private final String defaultName;
    private String overrideName;
    private Class valueType;

    public PropertyInfo(String name, ClassDescriptor accessor) {
        this.overrideName = name;
        this.defaultName = name;
        this.accessor = accessor;
        this.field = accessor.findField(name);
        if (this.field != null && this.field.isAnnotationPresent(JsonMapping.class)) {
            this.applyAnnotation(this.field.getAnnotation(JsonMapping.class));
        }
    }

    /**
     * An empty annotation name keeps the default, and the marker classes MarkerInterface and
     * ObjectFactory mean "none". Each call overwrites every setting, so an annotation on the
     * getter replaces one on the field.
     */
    private void applyAnnotation(JsonMapping cfg) {
        this.overrideName = cfg.name().length() > 0 ? cfg.name() : this.defaultName;
        this.transformer = cfg.transformer() == MarkerInterface.class ? null : new ClassReference<>(cfg.transformer());
        this.objectFactory = cfg.objectFactory() != ObjectFactory.class ? new ClassReference<>(cfg.objectFactory()) : null;
        this.include = cfg.include();
    }

    public Method getSetter() {
        // The assignment in the condition caches the setter whose parameter type matches
        // valueType. Only if none exists is the parent's setter returned; otherwise the result may
        // be null.
        if (this.setterMethod == null && (this.setterMethod = this.methodCache.get(this.valueType)) == null && this.accessor.getParentInfo() != null && this.accessor.getParentInfo().hasProperty(this.defaultName)) {
            return this.accessor.getParentInfo().getProperty(this.defaultName).getSetter();
        } else {
            return this.setterMethod;
        }
    }

    /**
     * The first setter fixes valueType unless a field or getter already set it. Setters with the
     * same parameter type replace each other in the cache.
     */
    public void addSetter(Method method) {
        Class type = method.getParameterTypes()[0];
        if (this.valueType == null) {
            this.valueType = type;
        }

        this.methodCache.put(type, method);
        method.setAccessible(true);
    }

    /**
     * The first getter fixes valueType. A later getter is accepted only if its return type is
     * valueType or a supertype of it: with valueType Integer, a getter returning Number replaces
     * the current one, while one returning String is ignored.
     */
    public void addGetter(Method method) {
        if (this.valueType == null) {
            this.valueType = method.getReturnType();
            this.getterMethod = method;
            method.setAccessible(true);
        } else if (method.getReturnType().isAssignableFrom(this.valueType)) {
            this.getterMethod = method;
            method.setAccessible(true);
        }

        // The chosen getter's annotation is applied again on each call, even when this method was
        // rejected.
        if (this.getterMethod != null && this.getterMethod.isAnnotationPresent(JsonMapping.class)) {
            this.applyAnnotation(this.getterMethod.getAnnotation(JsonMapping.class));
        }

    }

    public Method getGetter() {
        return this.getterMethod == null && this.accessor.getParentInfo() != null && this.accessor.getParentInfo().hasProperty(this.defaultName) ? this.accessor.getParentInfo().getProperty(this.defaultName).getGetter() : this.getterMethod;
    }

    public Boolean isSerializable() {
        // A getter, either local or from the parent, is enough. Otherwise the property needs a
        // public, non-transient field, and a null field gives false.
        return this.getGetter() != null || this.field != null && Modifier.isPublic(this.field.getModifiers()) && !Modifier.isTransient(this.field.getModifiers());
    }

    public PropertyInfo(Field field, ClassDescriptor accessor) {
        this.overrideName = field.getName();
        this.defaultName = field.getName();
        this.accessor = accessor;
        this.field = field;
        this.valueType = field.getType();
        if (field.isAnnotationPresent(JsonMapping.class)) {
            this.applyAnnotation(field.getAnnotation(JsonMapping.class));
        }

    }

    public String getName() {
        return this.overrideName;
    }

    public Field getField() {
        return this.field;
    }

    protected boolean isPrivateField() {
        // field.getModifiers() is reached only when neither accessor exists, so a field is
        // required in that case.
        return this.getGetter() == null && this.getSetter() == null && !Modifier.isPublic(this.field.getModifiers());
    }

    /**
     * Returns the name before any annotation override, whereas getName returns the overridden one.
     */
    public String getSerializedName() {
        return this.defaultName;
    }
}
