/*
 * Serializable base for a value that may be present or absent.
 */
package com.chartboost.heliumsdk.impl;

import com.google.errorprone.annotations.DoNotMock;

import java.io.Serializable;

@DoNotMock("Use Optional.of(value) or Optional.absent()")
public abstract class OptionalValue<T> implements Serializable {
    public abstract boolean isPresent();

    /**
     * The package-private constructor allows subclasses only in this package.
     */
    OptionalValue() {

    }
}
