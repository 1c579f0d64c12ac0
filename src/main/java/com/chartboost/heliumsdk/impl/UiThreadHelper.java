package com.chartboost.heliumsdk.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runs UI tasks on the main thread in order: queued, then drained by a posted run; flush drains the
 * queue at once when called on the main thread.
 */
public final class UiThreadHelper {
    public interface UiTask {
        void run();
    }

    private static final ConcurrentLinkedQueue<UiTask> queue = new ConcurrentLinkedQueue<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UiThreadHelper() {
    }

    public static void runOnUi(UiTask task) {
        queue.add(task);
        mainHandler.post(UiThreadHelper::flush);
    }

    public static void flush() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        UiTask task;
        while ((task = queue.poll()) != null) {
            task.run();
        }
    }
}
