package com.chartboost.heliumsdk.impl;

import com.bytedance.sdk.openadsdk.core.cache.StringFog;

public class EventLogger2 {
    public static final class EventNames
    {
        public static final String CATEGORY = StringFog.decrypt("");
        public static final String ACTION = StringFog.decrypt("");
        public static final String LABEL = StringFog.decrypt("");
        public static final String VALUE = StringFog.decrypt("");
    }

    public static void logEventWithParams(String name, String action, int value,
                                          int categoryParam, int actionParam, int labelParam)
    {
        SdkManager2 api = SdkManager2.peekInstance();

        SnowPlowEvent event = api.createEvent(name);

        ((ActivityCallback) event.setAction(action).setValue(value)
                .addRecord(StringFog.decrypt(""), categoryParam)
                .addRecord(StringFog.decrypt(""), actionParam)
                .addRecord(StringFog.decrypt(""), labelParam)).send();
    }

    public static void logEvent(String name, String action, int value)
    {
        SdkManager2 api = SdkManager2.peekInstance();

        SnowPlowEvent event = api.createEvent(name);

        event.setAction(action).setValue(value).send();
    }

}
