/*
 * Per-type contract for array handling: element size, tag, allocation by length, pooled count.
 */
package com.chartboost.heliumsdk.impl;

interface ArrayAdapter<T> {
    int elementSize(T t);

    String getTag();

    T newArray(int i);

    int pooledCount();
}
