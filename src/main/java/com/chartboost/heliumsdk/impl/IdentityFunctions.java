/*
 * Supplies a NullableFunction that returns its argument unchanged, null included.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.NullableFunction;

public final class IdentityFunctions<T, R> {
    @NonNull
    public static <T> NullableFunction<T, T> identity() {
        return o -> o;
    }
}
