package com.chartboost.heliumsdk.impl;

/** The prefix of the SDK's ids and keys: the app's package name, taken once. */
public final class AdPrefixProvider {
    private static volatile String prefix = "";

    private AdPrefixProvider() {
    }

    public static void init() {
        if (prefix.isEmpty()) {
            prefix = AppContextHolder2.getInstance().getContext().getPackageName();
        }
    }

    public static String getPrefix() {
        return prefix;
    }
}
