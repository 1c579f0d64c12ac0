package com.chartboost.heliumsdk.impl;

/**
 * Where the SDK sends its requests: the host is a setting, empty until the app sets it, so no
 * request leaves before that (an empty host makes the URL invalid and the request fails).
 */
public final class ServerUrls {
    private static volatile String host = "";

    private ServerUrls() {
    }

    public static void setHost(String serverHost) {
        host = serverHost == null ? "" : serverHost;
    }

    public static String getHost() {
        return host;
    }

    public static String getAdPath() {
        return "/ad/load";
    }

    public static String getConfigPath() {
        return "/ad/config";
    }
}
