/*
 * Dagger factory that makes a new ConfigStoreHolder on each get() call, wrapping a ConfigStore
 * pulled from the injected provider; create and newInstance build the factory or a holder
 * directly.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class ConfigStoreHolderFactory implements Factory<ConfigStoreHolder> {
    private final Provider<ConfigStore> configStoreProvider;

    public ConfigStoreHolderFactory(Provider<ConfigStore> configStoreProvider) {
        this.configStoreProvider = configStoreProvider;
    }

    public static ConfigStoreHolderFactory create(Provider<ConfigStore> configStoreProvider) {
        return new ConfigStoreHolderFactory(configStoreProvider);
    }

    public static ConfigStoreHolder newInstance(ConfigStore configStore) {
        return new ConfigStoreHolder(configStore);
    }

    @Override
    public ConfigStoreHolder get() {
        // The provider is queried on every call, so each holder wraps whatever ConfigStore the
        // provider returns at that moment.
        return newInstance(configStoreProvider.get());
    }
}
