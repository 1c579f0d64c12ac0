/*
 * Holds one AdEventCallback2 that callers set and that subclasses or same-package code read
 * directly.
 */
package com.chartboost.heliumsdk.impl;

public class ValueHolder {
    protected AdEventCallback2 payload;

    public void setPayload(AdEventCallback2 payload) {
        this.payload = payload;
    }
}
