package com.chartboost.heliumsdk.impl;

/** Session and app facts that go into every event (EventPayloadBuilder); SessionInfoCollector gathers them. */
public interface SessionConfig {
    int getHourOfDay();

    int getDayOfWeek();

    boolean isUpdated();

    AttributeStore getRequestParams();

    int getVersionCode();

    String getVersionName();
}
