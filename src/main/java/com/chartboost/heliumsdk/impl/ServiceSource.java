package com.chartboost.heliumsdk.impl;

/** Where athena's upload sessions come from: the session open now (AthenaConfig's session id). */
public class ServiceSource {
    final String sessionId;

    private ServiceSource(String sessionId) {
        this.sessionId = sessionId;
    }

    public static ServiceSource current() {
        return new ServiceSource(AthenaConfig.getSessionId());
    }
}
