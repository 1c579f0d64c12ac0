// Stand-in for Yandex Metrica's RTM reporter descriptor, which no registry serves: it holds the
// service's API key and whether activations are always sent.
package com.yandex.metrica.rtm.client;

public class ReporterDescriptor {
    private final String apiKey;
    private final boolean doNotSkipActivations;

    public ReporterDescriptor(String apiKey, boolean doNotSkipActivations) {
        this.apiKey = apiKey;
        this.doNotSkipActivations = doNotSkipActivations;
    }
}
