/*
 * Sends analytics events through the SdkManager2 instance. Each call creates a typed event named
 * by the caller, attaches an action string and an integer value under the key names in EventNames,
 * and sends it. The longer variant also attaches three more integer parameters before sending.
 */
package com.chartboost.heliumsdk.impl;

import com.bytedance.sdk.openadsdk.core.cache.StringFog;

public class EventLogger2 {
    public static final class EventNames
    {
        /**
         * Each key name is computed by StringFog.decrypt once, when the class loads.
         */
        public static final String CATEGORY = StringFog.decrypt("");
        public static final String ACTION = StringFog.decrypt("");
        public static final String LABEL = StringFog.decrypt("");
        public static final String VALUE = StringFog.decrypt("");
    }

    public static void logEventWithParams(String name, String action, int value,
                                          int categoryParam, int actionParam, int labelParam)
    {
        SdkManager2 api = SdkManager2.peekInstance();

        // Each put returns the event, so the puts chain onto the same event. The cast back to
        // ActivityCallback is what makes send() reachable at the end of the chain.
        ActivityCallback event = api.createTypedEvent512(name);

        ((ActivityCallback) event.putString(EventNames.ACTION, action).putNumber(EventNames.VALUE, value)
                .putNumber(StringFog.decrypt(""), categoryParam)
                .putNumber(StringFog.decrypt(""), actionParam)
                .putNumber(StringFog.decrypt(""), labelParam)).send();
    }

    public static void logEvent(String name, String action, int value)
    {
        SdkManager2 api = SdkManager2.peekInstance();

        ActivityCallback event = api.createTypedEvent512(name);

        // Same as logEventWithParams, but without the three extra numeric parameters.
        event.putString(EventNames.ACTION, action).putNumber(EventNames.VALUE, value).send();
    }

}
