package com.chartboost.heliumsdk.impl;

/**
 * Supplies instances of type {@code T}.
 */
public interface Provider3<T> {
    /**
     * Provides an instance of {@code T}.
     */
    T get();
}
