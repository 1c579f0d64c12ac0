package com.chartboost.heliumsdk.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler of the lifecycle trackers and the session timeout: a message scheduled for
 * an observer reaches it when the timeout has passed.
 */
public final class Dispatcher extends Handler {
    private volatile long timeoutMillis = 60_000L;

    Dispatcher() {
        super(Looper.getMainLooper());
    }

    public void setTimeout(int minutes) {
        timeoutMillis = minutes * 60_000L;
    }

    final void schedule(int what, LifecycleObserverBase observer) {
        removeMessages(what);
        sendMessageDelayed(obtainMessage(what, observer), timeoutMillis);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof LifecycleObserverBase) {
            ((LifecycleObserverBase) msg.obj).onTimeout(msg.what);
        }
    }
}
