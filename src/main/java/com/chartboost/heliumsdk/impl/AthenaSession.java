package com.chartboost.heliumsdk.impl;

import android.text.TextUtils;

/** One upload session of athena: its key names the files uploaded in it. (Named apart from DivKit's ServiceInstance.) */
public class AthenaSession {
    private final String sessionId;

    private AthenaSession(String sessionId) {
        this.sessionId = sessionId;
    }

    public static AthenaSession of(String sessionId) {
        return new AthenaSession(sessionId);
    }

    /** The session's id, or the time when no session is open. */
    public String getSessionKey(long timestamp) {
        return TextUtils.isEmpty(sessionId) ? String.valueOf(timestamp) : sessionId;
    }
}
