/*
 * Readable value that can also be replaced and compared for equality.
 */
package com.chartboost.heliumsdk.impl;

public interface MutableValue<T> extends ReadableValue<T>, ResettableStateFlow<T> {
    @Override
    T getValue();

    void setValue(T value);

    boolean valuesEqual(T first, T second);
}
