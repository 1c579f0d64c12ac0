package com.chartboost.heliumsdk.impl;

/** The switches a request is sent with, taken from {@link ViewabilityFlags} when it is built. */
public final class RequestFlags {
    public final boolean debug;
    public final boolean testRequest;

    private RequestFlags(boolean debug, boolean testRequest) {
        this.debug = debug;
        this.testRequest = testRequest;
    }

    public static RequestFlags current() {
        return new RequestFlags(ViewabilityFlags.isEnabled(), ViewabilityFlags.isTestRequest());
    }
}
