/*
 * Returns the throwable from the source's getThrowable; a null source throws NullPointerException.
 */
package com.chartboost.heliumsdk.impl;

public final class ThrowableExtractor {
    public static Throwable extractThrowable(ThrowableSource throwableSource) {
        return throwableSource.getThrowable();
    }
}
