package com.chartboost.heliumsdk.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ad SDK's task runner (the bridge's {@link TaskRunner} is another thing): execute runs a task
 * on the SDK's background thread, post runs it on the main thread.
 */
public final class SdkTaskRunner {
    public interface Task {
        void run();
    }

    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SdkTaskRunner() {
    }

    public static void execute(Task task) {
        worker.execute(task::run);
    }

    public static void post(Task task) {
        mainHandler.post(task::run);
    }

    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must be called on the main thread");
        }
    }
}
