package com.chartboost.heliumsdk.impl;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Probes for android.os.Build once, at class load. Any Throwable, not just a missing class, counts
 * as not Android.
 */
public final class AndroidDetector {
    private static final boolean ANDROID_PRESENT;

    static {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(Class.forName("android.os.Build"));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(th));
        }
        ANDROID_PRESENT = Result.isSuccess_impl(result);
    }

    public static final boolean isAndroid() {
        return ANDROID_PRESENT;
    }
}
