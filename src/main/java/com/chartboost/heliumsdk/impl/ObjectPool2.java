/*
 * Declares a pool contract: acquire hands out an element, and release takes one back and reports a
 * boolean.
 */
package com.chartboost.heliumsdk.impl;

public interface ObjectPool2<T> {

    boolean release(T element);

    T acquire();

}
