/*
 * Holds a Class of T or a subtype, fixed at construction.
 */
package com.chartboost.heliumsdk.impl;

public class ClassReference<T> {

    private final Class<? extends T> type;

    public ClassReference(final Class<? extends T> type) {
        this.type = type;
    }

}
