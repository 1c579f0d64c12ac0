/*
 * Callback that receives a coroutine Segment together with an int argument.
 */
package com.chartboost.heliumsdk.impl;

import kotlinx.coroutines.internal.Segment;

import org.jetbrains.annotations.NotNull;

public interface ResultListener3 {
    void onResult(@NotNull Segment<?> segment, int i);
}
