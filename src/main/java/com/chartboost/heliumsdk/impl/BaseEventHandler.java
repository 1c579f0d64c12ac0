/*
 * Abstract base whose three callbacks do nothing, so a subclass overrides only those it needs.
 */
package com.chartboost.heliumsdk.impl;

public abstract class BaseEventHandler {
    public void onStop(EventBuilder eventBuilder) {
    }

    public void onError(AdCacheEntry adCacheEntry) {
    }

    public void onStart(EventBuilder eventBuilder) {
    }
}
