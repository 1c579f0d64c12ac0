package com.chartboost.heliumsdk.impl;

import android.text.TextUtils;

/** One upload session: its key names the files uploaded in it. */
public class ServiceInstance {
    private final String sessionId;

    private ServiceInstance(String sessionId) {
        this.sessionId = sessionId;
    }

    public static ServiceInstance of(String sessionId) {
        return new ServiceInstance(sessionId);
    }

    /** The session's id, or the time when no session is open. */
    public String getSessionKey(long timestamp) {
        return TextUtils.isEmpty(sessionId) ? String.valueOf(timestamp) : sessionId;
    }
}
