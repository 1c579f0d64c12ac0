/*
 * Builds a request for the session URL held by the Config2 singleton, passing the source's string
 * form and false to RequestFactory.createRequest.
 */
package com.chartboost.heliumsdk.impl;

public class SessionRequestProvider {
    private final ServerEndpoint source;

    public SessionRequestProvider(ServerEndpoint source) {
        this.source = source;
    }

    public IndexedValue<String> fetch() {
        return RequestFactory.createRequest(Config2.getInstance().getSessionUrl(), this.source.toString(), false);
    }
}
