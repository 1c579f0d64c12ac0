/*
 * Static helpers for the processor count, read once at class load, and for reading system
 * properties.
 */
package com.chartboost.heliumsdk.impl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SystemInfo {
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();

    public static final int getCpuCount() {
        return cpuCount;
    }

    @Nullable
    public static final String getSystemProperty(@NotNull String str) {
        try {
            return System.getProperty(str);
        } catch (SecurityException unused) {
            // A SecurityException yields null, the same result as an unset property.
            return null;
        }
    }
}
