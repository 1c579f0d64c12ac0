/*
 * Abstract base whose subclasses each supply a Throwable through getThrowable.
 */
package com.chartboost.heliumsdk.impl;

public abstract class ThrowableSource {
    protected ThrowableSource() {
    }

    protected abstract Throwable getThrowable();
}
