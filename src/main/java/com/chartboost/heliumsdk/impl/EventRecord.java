package com.chartboost.heliumsdk.impl;

/** How many stored events of one app id an upload file carries. */
public class EventRecord {
    private final int appId;
    private final int count;

    public EventRecord(int appId, int count) {
        this.appId = appId;
        this.count = count;
    }

    public int getAppId() {
        return appId;
    }

    public int getCount() {
        return count;
    }
}
