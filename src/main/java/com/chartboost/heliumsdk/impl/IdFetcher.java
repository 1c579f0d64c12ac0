package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Fetches the device's advertising id off the main thread and answers on it ("" when it can't be had). */
public final class IdFetcher {
    public interface Callback {
        void onFetched(String id);
    }

    private IdFetcher() {
    }

    public static void fetch(Context context, Callback callback) {
        new Thread(() -> {
            String id = ConnectivityHelper.getGaId(context);
            new Handler(Looper.getMainLooper()).post(() -> callback.onFetched(id));
        }).start();
    }
}
