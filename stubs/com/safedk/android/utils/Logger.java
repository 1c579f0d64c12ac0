// Stand-in for the SafeDK instrumentation's logger, which its build tool injects into the app.
// It does nothing.
package com.safedk.android.utils;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
    }
}
