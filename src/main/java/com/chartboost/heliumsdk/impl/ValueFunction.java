package com.chartboost.heliumsdk.impl;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.annotation.CheckForNull;

/**
 * A function from {@code F} to {@code T}.
 */
public interface ValueFunction<F, T> {
    /**
     * Returns the result of applying this function to {@code input}.
     */
    @CanIgnoreReturnValue
    T apply(F input);

    @Override
    boolean equals(@CheckForNull Object object);
}
