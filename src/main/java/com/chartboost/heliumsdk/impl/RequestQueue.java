/*
 * Hands every submitted request to a dispatcher right away, and also records the entry in a list
 * when the request config carries a payload.
 */
package com.chartboost.heliumsdk.impl;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class RequestQueue {
    private RequestDispatcher dispatcher = RequestDispatcherFactory.createDispatcher();
    /**
     * Synchronized so that adds from different threads are serialized on the list.
     */
    private List<RequestEntry> trackedRequests = Collections.synchronizedList(new LinkedList<>());

    public void submit(NetworkRequest networkRequest, RequestCallback requestCallback) {
        RequestEntry requestEntry = new RequestEntry(networkRequest, requestCallback);
        if (networkRequest.getConfig().getPayload() != null) {
            this.trackedRequests.add(requestEntry);
        }
        this.dispatcher.execute(requestEntry);
    }
}
