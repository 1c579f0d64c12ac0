package com.chartboost.heliumsdk.impl;

/** A submitted request with its callback, as RequestQueue tracks and dispatches it. */
public class RequestEntry {
    final NetworkRequest request;
    final RequestCallback callback;

    public RequestEntry(NetworkRequest request, RequestCallback callback) {
        this.request = request;
        this.callback = callback;
    }
}
