/*
 * Runs tasks on the Android main thread through a single Handler bound to the main looper.
 * runOnMainThread runs a task at once when called from the main thread and posts it otherwise.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

@SuppressWarnings("unused")
public final class ThreadUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Map<Integer, Map<Integer, ExecutorService>> executorPools = new HashMap<>();
    private static final Map<Object, ExecutorService> keyedExecutors = new ConcurrentHashMap<>();

    private static final int processorCount = Runtime.getRuntime().availableProcessors();

    private static final Timer timer = new Timer();


    public static void runOnMainThread(Runnable runnable) {
        // Comparing loopers decides the thread: on the main thread the task runs synchronously
        // before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * The delay is in milliseconds, and the task is always posted, so it never runs inline, even
     * from the main thread.
     */
    public static void runDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }
}
