package com.chartboost.heliumsdk.impl;

import flexjson.JSONException;
import flexjson.ObjectBinder;
import flexjson.ObjectFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.Map;

public class ReflectiveObjectFactory implements ObjectFactory {
    @Override
    public Object instantiate(ObjectBinder jsonContext, Object source, Type type, Class targetClass) {
        try {
            // Use declared no-arg constructor if available, regardless of protected, package,
            // or private access. If no-arg exists, but isn't declared on the actual class of this
            // object (because it is inhereted), this will fail too.
            Object object = newInstance(targetClass);
            return jsonContext.bindIntoObject((Map) source, object, type);
        } catch (InstantiationException ex) {
            throw new JSONException(jsonContext.getCurrentPath() + ":There was an exception trying to instantiate an instance of " + targetClass.getName(), ex);
        } catch (IllegalAccessException ex) {
            throw new JSONException(jsonContext.getCurrentPath() + ":There was an exception trying to instantiate an instance of " + targetClass.getName(), ex);
        } catch (InvocationTargetException ex) {
            throw new JSONException(jsonContext.getCurrentPath() + ":There was an exception trying to instantiate an instance of " + targetClass.getName(), ex);
        } catch (NoSuchMethodException ex) {
            throw new JSONException(jsonContext.getCurrentPath() + ": " + targetClass.getName() +
                    " lacks a no argument constructor.  com.zero.json will instantiate any protected, private, or public no-arg constructor.", ex);
        }
    }

    protected Object newInstance(Class targetClass) throws IllegalAccessException, InvocationTargetException,
            InstantiationException, NoSuchMethodException {
        Constructor cons = targetClass.getDeclaredConstructor();
        // Enable access to non-public constructors.
        cons.setAccessible(true);
        return cons.newInstance();
    }
}
