/*
 * Static helpers that pass a primitive value to Composer.changed, with one helper per primitive
 * type, so a caller can ask whether the value differs from the one the composer recorded at the
 * current slot. Each helper returns the composer's answer unchanged and does nothing else, and the
 * typed overloads keep the value unboxed on the way in.
 */
package com.chartboost.heliumsdk.impl;

import androidx.compose.runtime.ComposeCompilerApi;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.InternalComposeApi;

public final class ComposeChangeTracker {
    static {
        // Reads the Composer companion when this class is loaded.
        Composer.Companion companion = Composer.Companion;
    }

    /**
     * Composer.changed both compares and records, so each call uses up one slot and these calls
     * must come in the same order on every recomposition for the comparison to line up with the
     * right earlier value.
     */
    @ComposeCompilerApi
    public static boolean changedBoolean(Composer composer, boolean z) {
        return composer.changed(z);
    }

    @ComposeCompilerApi
    public static boolean changedByte(Composer composer, byte b) {
        return composer.changed(b);
    }

    @ComposeCompilerApi
    public static boolean changedChar(Composer composer, char c) {
        return composer.changed(c);
    }

    @ComposeCompilerApi
    public static boolean changedDouble(Composer composer, double d) {
        return composer.changed(d);
    }

    @ComposeCompilerApi
    public static boolean changedFloat(Composer composer, float f) {
        return composer.changed(f);
    }

    @ComposeCompilerApi
    public static boolean changedInt(Composer composer, int i) {
        return composer.changed(i);
    }

    @ComposeCompilerApi
    public static boolean changedLong(Composer composer, long j) {
        return composer.changed(j);
    }

    @ComposeCompilerApi
    public static boolean changedShort(Composer composer, short s) {
        return composer.changed(s);
    }

    @ComposeCompilerApi
    public static void placeholderComposeB() {
    }

    @ComposeCompilerApi
    public static void placeholderComposeC() {
    }

    @ComposeCompilerApi
    public static void placeholderComposeD() {
    }

    @ComposeCompilerApi
    public static void placeholderComposeE() {
    }

    @ComposeCompilerApi
    public static void placeholderComposeF() {
    }

    @InternalComposeApi
    public static void placeholderInternalA() {
    }

    @InternalComposeApi
    public static void placeholderInternalB() {
    }

    @InternalComposeApi
    public static void placeholderInternalC() {
    }
}
