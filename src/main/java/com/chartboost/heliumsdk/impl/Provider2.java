package com.chartboost.heliumsdk.impl;

public interface Provider2<T> {

    /**
     * Returns a provided instance.
     */
    T get();
}
