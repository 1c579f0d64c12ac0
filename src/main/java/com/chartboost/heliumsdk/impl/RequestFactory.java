package com.chartboost.heliumsdk.impl;

/** Athena's config and session requests: the body posted to the url, answered as FileUtils2.request does. */
public final class RequestFactory {
    /** Every caller passes false for the flag, whose meaning nothing shows; it is not read. */
    public static IndexedValue<String> createRequest(String url, String body, boolean flag) {
        return FileUtils2.request(url, body, AthenaConfig.getTimeoutMillis());
    }
}
