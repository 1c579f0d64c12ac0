package com.chartboost.heliumsdk.impl;

import android.content.Context;

/** Stand-in for the one-id service's client (outside code, not served): it fetches no id. */
public final class OneIdClient {
    public static OneIdClient getInstance(Context context) {
        return new OneIdClient();
    }

    public void start(int retryTimes) {
    }

    public String getOneId() {
        return "";
    }
}
