/*
 * Static event-report entry point that accepts an event type and performs no work.
 */
package com.chartboost.heliumsdk.impl;

public final class AdEventReporter2 {

    public static void reportEvent(final com.yandex.mobile.ads.impl.wv.a eventType) {
        // noop
    }
}
