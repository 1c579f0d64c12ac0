/*
 * Dagger factory that supplies the entry list of one fixed Config; get() delegates to the static
 * provideList, which reads config.getEntries() and passes the result through
 * NullChecks.requireNonNullReturn.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;
import java.util.List;

public final class ConfigEntriesFactory implements Factory<List<? extends ConfigEntry>> {
    private final Config sourceProvider;

    public ConfigEntriesFactory(Config config) {
        this.sourceProvider = config;
    }

    /**
     * Nothing is cached, so each call asks the Config for its entries again.
     */
    @Override
    public List<? extends ConfigEntry> get() {
        return ConfigEntriesFactory.provideList(this.sourceProvider);
    }

    public static ConfigEntriesFactory create(Config config) {
        return new ConfigEntriesFactory(config);
    }

    public static List<? extends ConfigEntry> provideList(Config config) {
        return NullChecks.requireNonNullReturn(config.getEntries());
    }
}
