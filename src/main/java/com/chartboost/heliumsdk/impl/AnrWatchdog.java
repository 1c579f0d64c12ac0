/*
 * Watches the Android main thread from a background thread by posting a reset task to the main
 * looper and sleeping for the timeout. If the task has not run when the thread wakes, it reports
 * an AnrError to the listener. The volatile elapsedMs and anrDetected fields are shared with the
 * main thread, and only the reset task clears them there.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

public class AnrWatchdog extends Thread {
    private static final Hook DEFAULT_HOOK = new Hook() {};
    private static final ErrorFilter DEFAULT_FILTER = new ErrorFilter() {};
    /**
     * Rethrowing from onAnr propagates out of run(), so with no custom listener the first report
     * also ends the watchdog thread.
     */
    private static final AnrListener DEFAULT_LISTENER = new AnrListener() {
        @Override
        public void onAnr(AnrError error) {
            throw error;
        }
    };

    private final int timeoutMs;
    private final Handler handler;
    private String name;
    private AnrListener listener;
    private Hook hook;
    private ErrorFilter filter;
    private boolean ignoreDebugger;
    private volatile long elapsedMs;
    private volatile boolean anrDetected;

    /**
     * Runs on the main thread. Reaching it shows the looper is not blocked, and it also re-arms
     * detection after a report.
     */
    private final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            elapsedMs = 0;
            anrDetected = false;
        }
    };

    public AnrWatchdog(int timeoutMs) {
        name = "";
        listener = DEFAULT_LISTENER;
        hook = DEFAULT_HOOK;
        filter = DEFAULT_FILTER;
        handler = new Handler(Looper.getMainLooper());
        ignoreDebugger = false;
        elapsedMs = 0;
        anrDetected = false;

        this.timeoutMs = timeoutMs;
    }

    @Override
    public void run() {
        setName("Athena ANR");

        long interval = timeoutMs;
        while (!isInterrupted()) {
            // A new reset is posted only once the previous one has run. While the main thread
            // stays blocked, elapsedMs keeps growing instead: with a 5000 ms timeout it reads
            // 5000, then 10000.
            boolean needPost = elapsedMs == 0;
            elapsedMs += interval;
            if (needPost) {
                handler.post(resetRunnable);
            }
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                // Interrupted: stop watching.
                return;
            }
            // elapsedMs is 0 when the reset ran during the sleep. anrDetected keeps one long block
            // from being reported again on every cycle.
            if (elapsedMs == 0 || anrDetected) {
                // Not detected ANR or already handled before.
                continue;
            } 
            // While a debugger is attached or awaited, a pause is marked as handled without
            // calling the listener.
            if (!ignoreDebugger && (Debug.isDebuggerConnected() || Debug.waitingForDebugger())) {
                anrDetected = true;
                continue;
            }

            interval = timeoutMs;
            AnrError error;

            if (name != null) {
                error = AnrError.create(elapsedMs, name, false);
            } else {
                error = AnrError.create(elapsedMs);
            }

            listener.onAnr(error);

            anrDetected = true;
        }
    }


    public AnrWatchdog setListener(AnrListener listener) {
        this.listener = listener;
        return this;
    }

    public AnrWatchdog setIgnoreDebugger(boolean ignoreDebugger) {
        this.ignoreDebugger = ignoreDebugger;
        return this;
    }

    public interface AnrListener {
        void onAnr(AnrError error);
    }

    public interface Hook {}
    public interface ErrorFilter {}

}
