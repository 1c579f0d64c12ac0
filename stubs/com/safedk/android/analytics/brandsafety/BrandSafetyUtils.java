// Stand-in for the SafeDK instrumentation's brand-safety hook, which its build tool injects into
// the app. It does nothing.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public final class BrandSafetyUtils {
    private BrandSafetyUtils() {
    }

    public static void detectAdClick(Intent intent, String sdkPackage) {
    }
}
