/*
 * Reads bit 0x80 or 0x40 of an int, giving that bit's value or 0, and sets bit 0x80.
 */
package com.chartboost.heliumsdk.impl;

import android.annotation.SuppressLint;

public final class BitFlags {
    @SuppressLint("WrongConstant")
    public static int getFlagBit7(int i) {
        return i & 0x80;
    }

    @SuppressLint("WrongConstant")
    public static int getFlagBit6(int i) {
        return i & 0x40;
    }

    public static int withFlagBit7(int i) {
        // For example, 5 becomes 133; the zero terms change nothing.
        return i | 0 | 0 | 0 | 0x80;
    }
}
