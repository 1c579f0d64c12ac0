/*
 * Builds a request for the config URL held by the Config2 singleton, passing the source's string
 * form and false to RequestFactory.createRequest.
 */
package com.chartboost.heliumsdk.impl;

public class ConfigRequestProvider {
    private final Creative2 source;

    public ConfigRequestProvider(Creative2 source) {
        this.source = source;
    }

    public IndexedValue<String> fetch() {
        return RequestFactory.createRequest(Config2.getInstance().getConfigUrl(), this.source.toString(), false);
    }
}
