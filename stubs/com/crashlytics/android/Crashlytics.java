// Stand-in for the Crashlytics (Fabric) crash-reporting SDK, which no registry serves: CrashReporter
// hands it the exceptions it catches, and here they only go to the log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "exception", throwable);
    }
}
