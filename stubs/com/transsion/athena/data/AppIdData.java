package com.transsion.athena.data;

/** Stand-in for the analytics SDK's app id entry: an app id with its config text. */
public class AppIdData {
    private final int appId;
    private final String config;

    public AppIdData(int appId, String config) {
        this.appId = appId;
        this.config = config;
    }

    public int getAppId() {
        return appId;
    }

    public String getConfig() {
        return config;
    }
}
