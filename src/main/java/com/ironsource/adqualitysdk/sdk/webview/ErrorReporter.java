package com.ironsource.adqualitysdk.sdk.webview;

import android.util.Log;

/** Reports an exception that a forwarded WebView client threw. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String tag, String message, Throwable error, boolean flag) {
        Log.e(tag, message, error);
    }
}
