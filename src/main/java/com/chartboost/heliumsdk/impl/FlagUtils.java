/*
 * Static helpers that isolate fixed bit ranges of an int flag word and merge flag words with a
 * bitwise OR; the combining path through combineFlagsWithDefaults always adds bit 0x80 to the
 * result.
 */
package com.chartboost.heliumsdk.impl;

import android.annotation.SuppressLint;

public final class FlagUtils {

    // Bit position constants for clarity
    private static final int BIT_3 = 0x08;  // 8
    private static final int BIT_4 = 0x10;  // 16
    private static final int BIT_5 = 0x20;  // 32
    private static final int BIT_6 = 0x40;  // 64
    private static final int BIT_7 = 0x80;  // 128
    /**
     * Covers two adjacent bits, 0x100 and 0x80.
     */
    private static final int BIT_8_9 = 0x180; // 384 (256 | 128)

    @SuppressLint("WrongConstant")
    public static int maskBit32(int value) {
        // Keeps only bit 0x20; for example 0x2F gives 0x20 and 0x0F gives 0.
        return value & BIT_5;
    }

    @SuppressLint("WrongConstant")
    public static int maskBits7And8(int value) {
        // For example 0x1FF gives 0x180.
        return value & BIT_8_9;
    }

    @SuppressLint("WrongConstant")
    public static int maskBit7(int value) {
        return value & BIT_6;
    }

    @SuppressLint("WrongConstant")
    public static int maskLowBits3(int value) {
        // For example 0x0F gives 0x07.
        return value & 0x07; // Masks the three lowest bits
    }

    @SuppressLint("WrongConstant")
    public static int maskBits4And5(int value) {
        // The combined mask is 0x18; for example 0x1F gives 0x18.
        return value & (BIT_3 | BIT_4);
    }

    // Simplified calls to the more flexible method with defaults
    public static int combineFlags(int flagsToCombine) {
        // Both defaults are zero, so combineFlags(0x03) yields 0x83.
        return combineFlagsWithDefaults(flagsToCombine, 0, 0);
    }

    public static int combineFlagsWithDefaults(int flagsToCombine, int defaultFlag1, int defaultFlag2) {
        int defaultFlag3 = 0; // The fourth flag is always 0
        int mandatoryFlag = BIT_7; // Bit 7 always set
        // OR is order-free and repeat-safe, so bits already set in the inputs, including 0x80,
        // stay as they are.
        return combineAllFlags(flagsToCombine, defaultFlag1, defaultFlag2, defaultFlag3, mandatoryFlag);
    }

    @SuppressLint("WrongConstant")
    public static int combineAllFlags(
        int flags1,
        int flags2,
        int flags3,
        int flags4,
        int flags5
    ) {
        return flags1 | flags2 | flags3 | flags4 | flags5;
    }
}
