package com.chartboost.heliumsdk.impl;

/**
 * Hands out loggers by name from one ChannelRegistry.
 */
public final class LoggerProvider {
    private static final ChannelRegistry REGISTRY = new ChannelRegistry();

    private LoggerProvider() {
    }

    public static Logger3 getLogger(String name) {
        return REGISTRY.resolve(name);
    }
}
