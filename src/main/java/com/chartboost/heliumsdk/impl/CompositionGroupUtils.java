/*
 * Both methods return null: getCompositionData forwards to getCompositionDataOrNull, which returns
 * null for any group passed in.
 */
package com.chartboost.heliumsdk.impl;

import androidx.compose.runtime.tooling.CompositionGroup;

import org.jetbrains.annotations.Nullable;

public final class CompositionGroupUtils {
    public static Object getCompositionData(CompositionGroup $this$compositionData) {
        return getCompositionDataOrNull($this$compositionData);
    }

    @Nullable
    public static Object getCompositionDataOrNull(CompositionGroup $this$compositionDataCompat) {
        return null;
    }
}
