/*
 * A mutable pair of an int position and a value of any type, both public.
 */
package com.chartboost.heliumsdk.impl;

public class IndexedValue<T> {
    public int position;
    public T value;

    public IndexedValue(int position, T value) {
        this.position = position;
        this.value = value;
    }
}
