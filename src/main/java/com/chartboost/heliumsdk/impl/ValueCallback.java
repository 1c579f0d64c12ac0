package com.chartboost.heliumsdk.impl;

/**
 * Single-method callback that receives a value of type T.
 */
public interface ValueCallback<T> {
    /**
     * Invokes the callback with the specified value.
     *
     * @param value value
     */
    void accept(T value);
}
