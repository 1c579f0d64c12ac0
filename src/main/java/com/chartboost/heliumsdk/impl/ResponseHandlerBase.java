package com.chartboost.heliumsdk.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

/**
 * Receives the answer of an athena HTTP request. A synchronous handler runs its callbacks on the
 * request's thread; any other posts them to the looper of the thread that made it (the main one when
 * that thread has none).
 */
public abstract class ResponseHandlerBase {
    private final boolean synchronous;
    private final Handler handler;

    public ResponseHandlerBase(boolean synchronous) {
        this.synchronous = synchronous;
        Looper looper = Looper.myLooper();
        handler = synchronous ? null : new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public boolean isSynchronous() {
        return synchronous;
    }

    /** Whether the caller runs on the main thread. */
    public boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    protected void postRunnable(Runnable runnable) {
        if (synchronous) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public abstract void handleHeaders(Map<String, List<String>> headers);

    public abstract void sendSuccessMessage(int statusCode, byte[] responseBody);

    public abstract void sendFailureMessage(int statusCode, byte[] responseBody, Throwable error);
}
