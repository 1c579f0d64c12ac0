/*
 * Flow whose current value can also be read directly.
 */
package com.chartboost.heliumsdk.impl;

public interface ReadableValue<T> extends ReadOnlyFlow<T> {
    T getValue();
}
