package com.chartboost.heliumsdk.impl;

import android.content.Context;

/** Stand-in for the one-id service's client (outside code, not served): it fetches no id. */
public final class OneIdClient {
    private static OneIdClient instance;

    public static synchronized OneIdClient getInstance(Context context) {
        if (instance == null) {
            instance = new OneIdClient();
        }
        return instance;
    }

    public void start(int retryTimes) {
    }

    public String getOneId() {
        return "";
    }
}
