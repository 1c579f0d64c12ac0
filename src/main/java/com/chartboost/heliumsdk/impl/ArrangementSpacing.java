/*
 * Reports spacing for a Compose arrangement. The result is always zero, whatever arrangement is
 * passed in.
 */
package com.chartboost.heliumsdk.impl;

import androidx.compose.foundation.layout.Arrangement;

public final class ArrangementSpacing {
    /**
     * Delegates to zeroSpacing, so the argument is ignored.
     */
    public static float getSpacing(Arrangement.HorizontalOrVertical arrangement) {
        return zeroSpacing(arrangement);
    }

    public static float zeroSpacing(Arrangement.HorizontalOrVertical arrangement) {
        return 0f;
    }
}
