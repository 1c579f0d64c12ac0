package com.chartboost.heliumsdk.impl;

/**
 * The addresses of athena's global config and of its sessions. They are not in the tree: the system
 * properties "athena.config.url" and "athena.session.url" (empty when unset) give them.
 */
public final class Config2 {
    private static final Config2 instance = new Config2();

    public static Config2 getInstance() {
        return instance;
    }

    public String getConfigUrl() {
        return System.getProperty("athena.config.url", "");
    }

    public String getSessionUrl() {
        return System.getProperty("athena.session.url", "");
    }
}
