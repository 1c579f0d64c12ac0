/*
 * Checks once, when the class loads, whether android.os.Build can be loaded, and caches the answer
 * that isAndroid returns.
 */
package com.chartboost.heliumsdk.impl;

public final class AndroidDetector {
    private static final boolean ANDROID_PRESENT;

    static {
        boolean present;
        try {
            Class.forName("android.os.Build");
            present = true;
        } catch (Throwable th) {
            present = false;
        }
        ANDROID_PRESENT = present;
    }

    public static final boolean isAndroid() {
        return ANDROID_PRESENT;
    }
}
