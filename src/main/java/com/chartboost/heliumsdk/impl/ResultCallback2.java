/*
 * Callback that receives either a nullable result string with its OwnerType or a nullable error.
 */
package com.chartboost.heliumsdk.impl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResultCallback2 {
    void onResult(@Nullable String result, @NotNull OwnerType ownerType);

    void onError(@Nullable Throwable exception);
}
