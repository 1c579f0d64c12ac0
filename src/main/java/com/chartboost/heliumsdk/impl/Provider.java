/*
 * Single-method supplier that returns a value of type T on each get.
 */
package com.chartboost.heliumsdk.impl;

public interface Provider<T> {
    T get();
}
