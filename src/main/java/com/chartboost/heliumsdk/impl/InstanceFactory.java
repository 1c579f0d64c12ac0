/*
 * Wraps one fixed object as a Dagger Factory and a Provider3, and get returns that same object on
 * every call. create passes its argument through NullChecks.requireNonNullWithMessage with the
 * message "instance cannot be null".
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class InstanceFactory<T> implements Factory<T>, Provider3<T> {

    private static final InstanceFactory<Object> NULL_INSTANCE = new InstanceFactory<>(null);

    private final T instance;


    public static <T> Factory<T> create(T instance) {
        return new InstanceFactory<>(NullChecks.requireNonNullWithMessage(instance, "instance cannot be null"));
    }


    /**
     * Private, so outside code can obtain instances only through create.
     */
    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
