/*
 * Reports ad tracking as limited when the secure setting holds any nonzero integer; an absent
 * setting reads as 0, so not limited.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.provider.Settings;

/** Reads the device's "limit ad tracking" setting. */
final class AdTrackingUtils {
    private AdTrackingUtils() {
    }

    static boolean isLimitAdTrackingEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "limit_ad_tracking", 0) != 0;
    }
}
