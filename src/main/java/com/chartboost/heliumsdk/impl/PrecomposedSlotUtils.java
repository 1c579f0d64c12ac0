/*
 * Helpers that do no work: getSlotId returns 0 for every handle and setSlotConstraints ignores its
 * arguments.
 */
package com.chartboost.heliumsdk.impl;

import androidx.compose.ui.layout.SubcomposeLayoutState;

public final class PrecomposedSlotUtils {
    public static int getSlotId(SubcomposeLayoutState.PrecomposedSlotHandle precomposedSlotHandle) {
        return 0;
    }

    public static void setSlotConstraints(SubcomposeLayoutState.PrecomposedSlotHandle precomposedSlotHandle, int index, long constraints) {
    }
}
