package com.transsion.ga;

import android.util.Log;

/** Stand-in for the analytics SDK's error tracker: a tracked error goes to the log. */
public class ErrorTracker {
    private static final ErrorTracker INSTANCE = new ErrorTracker();

    public static ErrorTracker getInstance() {
        return INSTANCE;
    }

    public void track(Throwable throwable) {
        Log.e("ErrorTracker", "tracked", throwable);
    }
}
