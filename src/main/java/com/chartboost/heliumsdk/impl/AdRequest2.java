package com.chartboost.heliumsdk.impl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A built athena HTTP request: enqueue sends it on a worker thread and answers the handler. */
public class AdRequest2 {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private final BaseRequest request;
    private final HttpDispatcher dispatcher;

    public AdRequest2(BaseRequest request, HttpDispatcher dispatcher) {
        this.request = request;
        this.dispatcher = dispatcher;
    }

    public void enqueue(ResponseHandlerBase handler) {
        executor.execute(() -> dispatcher.dispatch(request, handler));
    }
}
