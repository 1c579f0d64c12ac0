/*
 * Maps a non-null throwable to another throwable or to null.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ThrowableTransformer {

    @Nullable
    Throwable transform(@NonNull Throwable throwable);
}
