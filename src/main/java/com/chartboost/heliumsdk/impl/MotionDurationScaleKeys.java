/*
 * Returns the shared MotionDurationScale coroutine-context key; the argument is never read.
 */
package com.chartboost.heliumsdk.impl;

import androidx.compose.ui.MotionDurationScale;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class MotionDurationScaleKeys {
    @NotNull
    public static CoroutineContext.Key<?> getDurationScaleKey(MotionDurationScale motionDurationScale) {
        return MotionDurationScale.Key;
    }
}
