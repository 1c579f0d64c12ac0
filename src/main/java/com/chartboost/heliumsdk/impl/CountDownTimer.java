/*
 * Runs a countdown on a Handler tied to the Looper of the thread that constructs the timer: start
 * fixes a deadline on the elapsedRealtime clock and posts the first message, each message then
 * calls either onFinish or onTick and schedules the next one, and cancel sets a flag and removes
 * queued messages. Both callbacks run while the timer's monitor is held.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer {
    private final long countdownInterval;
    private boolean cancelled = false;
    private final Handler handler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message message) {
            synchronized (CountDownTimer.this) {
                if (CountDownTimer.this.cancelled) {
                    return;
                }
                // Remaining time is measured against the fixed deadline on every message, so late
                // deliveries do not add up to drift.
                long millisLeft = CountDownTimer.this.stopTimeMillis - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    CountDownTimer.this.onFinish();
                } else {
                    long tickStart = SystemClock.elapsedRealtime();
                    CountDownTimer.this.onTick(millisLeft);
                    // first the time spent in onTick, then the delay until the next message
                    long delay = SystemClock.elapsedRealtime() - tickStart;
                    // Final partial interval: wait only what is left, e.g. 400 ms left with a 50
                    // ms onTick gives a 350 ms delay, so the next message arrives at the deadline
                    // and calls onFinish.
                    if (millisLeft < CountDownTimer.this.countdownInterval) {
                        long remaining = millisLeft - delay;
                        if (remaining < 0) {
                            remaining = 0;
                        }
                        delay = remaining;
                    } else {
                        // skip whole intervals that onTick took longer than
                        long next;
                        // With a 1000 ms interval, a 150 ms onTick gives an 850 ms delay; a 2300
                        // ms onTick gives -1300, then -300, then 700 ms.
                        for (next = CountDownTimer.this.countdownInterval - delay; next < 0; next += CountDownTimer.this.countdownInterval) {
                        }
                        delay = next;
                    }
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };
    private final long millisInFuture;
    private long stopTimeMillis;

    public CountDownTimer(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    /**
     * Because handleMessage takes the same lock and checks the flag first, a message already being
     * delivered also stops once it gets the lock.
     */
    public final synchronized void cancel() {
        this.cancelled = true;
        this.handler.removeMessages(1);
    }

    public final synchronized CountDownTimer start() {
        this.cancelled = false;
        // A zero or negative duration finishes at once on the calling thread without posting any
        // message.
        if (this.millisInFuture <= 0) {
            onFinish();
            return this;
        }
        this.stopTimeMillis = SystemClock.elapsedRealtime() + this.millisInFuture;
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }
}
