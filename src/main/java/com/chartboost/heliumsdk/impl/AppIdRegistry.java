package com.chartboost.heliumsdk.impl;

import java.util.concurrent.CopyOnWriteArrayList;

public class AppIdRegistry {

    private static CopyOnWriteArrayList<Integer> registeredAppIds = new CopyOnWriteArrayList<>();
    private static int hostAppId;

    /**
     * Registers the app id if it is not registered yet.
     */
    public static boolean addAppId(int appId) {
        if (!registeredAppIds.contains(appId)) {
            return registeredAppIds.add(appId);
        }

        return false;
    }

    /**
     * Set the host app's id; logs a message if it was already set.
     */
    public static void setHostAppId(int appId) {
        if (hostAppId != 0) {
            AppIdUtils.logger.log("The host appId has been set 2 times");
        }
        hostAppId = appId;
    }

    /**
     * Check if the appId is registered
     */
    public static boolean containsAppId(long appId) {
        return registeredAppIds.contains(AppIdUtils.toAppId(appId));
    }

    /**
     * Get the host appId
     */
    public static int getHostAppId() {
        return hostAppId;
    }
}
