package com.transsion.ga;

import android.util.Log;

/** Stand-in for the analytics SDK's error report (an obfuscated name): the error goes to the log. */
public class d {
    public static void OvzgN8Tv(String where, Throwable throwable) {
        Log.e("ErrorTracker", where, throwable);
    }
}
