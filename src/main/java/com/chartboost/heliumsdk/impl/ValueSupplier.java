/*
 * Generic supplier whose get result callers may ignore, as @CanIgnoreReturnValue declares.
 */
package com.chartboost.heliumsdk.impl;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

public interface ValueSupplier<T> {
    @CanIgnoreReturnValue
    T get();
}
