/*
 * Dagger factory that hands out the Config's extension handler, passed through
 * NullChecks.requireNonNullReturn.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory<DivExtensionHandler> {
    private final Config contextHolder;

    public ProviderFactory(Config config) {
        this.contextHolder = config;
    }

    public static ProviderFactory create(Config config) {
        return new ProviderFactory(config);
    }

    public static DivExtensionHandler provide(Config config) {
        return NullChecks.requireNonNullReturn(config.getExtensionHandler());
    }

    @Override
    public DivExtensionHandler get() {
        // Each call reads the handler from Config again; nothing is cached here.
        return provide(this.contextHolder);
    }
}
