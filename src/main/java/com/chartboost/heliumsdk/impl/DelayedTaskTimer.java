/*
 * Runs a single timeout callback after a configurable delay on an Android Handler. start posts one
 * Runnable that calls the listener if one is still set. cancel drops the listener, removes every
 * pending message and discards the handler, and a later start rebuilds the handler on the main
 * looper.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Handler;
import android.os.Looper;

public class DelayedTaskTimer {
    private TimeoutListener listener;
    private Handler handler = new Handler();
    private Runnable timeoutTask = null;
    /**
     * Default delay of 60000 ms, one minute; setTimeoutMillis only affects later start calls.
     */
    private int timeoutMillis = 60000;

    public interface TimeoutListener {
        void onTimeout();
    }

    public void cancel() {
        this.listener = null;
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        this.timeoutTask = null;
    }

    public void start() {
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        if (this.timeoutTask == null) {
            this.timeoutTask = new Runnable() {
                @Override
                public void run() {
                    if (DelayedTaskTimer.this.listener != null) {
                        DelayedTaskTimer.this.listener.onTimeout();
                    }
                }
            };
        }
        try {
            // Calling start twice without cancel posts the same Runnable twice, so the listener
            // fires twice.
            this.handler.postDelayed(this.timeoutTask, this.timeoutMillis);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void setTimeoutListener(TimeoutListener timeoutListener) {
        this.listener = timeoutListener;
    }

    public void setTimeoutMillis(int i) {
        this.timeoutMillis = i;
    }
}
