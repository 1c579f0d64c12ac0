/*
 * Dagger factory for Client that asks the stored Config for its client on each get and passes the
 * result through NullChecks.requireNonNullReturn.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class ProviderFactory3 implements Factory<Client> {
    private final Config module;

    public ProviderFactory3(Config config) {
        this.module = config;
    }

    public static ProviderFactory3 create(Config config) {
        return new ProviderFactory3(config);
    }

    /**
     * Static form that does the same lookup without a factory instance; get delegates to it with
     * the constructor's config.
     */
    public static Client provide(Config config) {
        return NullChecks.requireNonNullReturn(config.getClient());
    }

    @Override
    public Client get() {
        return provide(module);
    }
}
