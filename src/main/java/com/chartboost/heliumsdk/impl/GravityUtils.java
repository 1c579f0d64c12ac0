package com.chartboost.heliumsdk.impl;

import android.annotation.SuppressLint;
import android.view.Gravity;

/** Helpers that combine and mask int flag values. */
public final class GravityUtils {

    /**
     * Combines three flag values with a bitwise OR.
     */
    @SuppressLint("WrongConstant")
    public static int combine(int gravity, int axisSpecified, int axisType) {
        return gravity | axisSpecified | axisType;
    }

    public static int toFlags(final int gravity) {
        // Zeros leave gravity unchanged, since x | 0 == x.
        return combine(gravity, 0, 0);
    }

    @SuppressLint("WrongConstant")
    public static int getHorizontalGravity(int gravity) {
        // Keeps only the horizontal bits: Gravity.LEFT | Gravity.TOP yields Gravity.LEFT.
        return gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    @SuppressLint("WrongConstant")
    public static int getRelativeFlag(int flags) {
        // The result is always either 0 or 0x20.
        return flags & 0x20;
    }


}
