/*
 * Holds one shared Handler bound to the main Looper, for posting work onto the UI thread.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {
    public static Handler handler = new Handler(Looper.getMainLooper());
}
