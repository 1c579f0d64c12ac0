/*
 * Dagger factory that produces a SessionSource from a TagHandlerRegistry and a ConfigSource
 * provider.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class SessionSourceFactory implements Factory<SessionSource> {
    private final Provider<TagHandlerRegistry> registryProvider;

    private final Provider<ConfigSource> dataProvider;

    /**
     * Stores both providers without resolving them; nothing is fetched until get.
     */
    public SessionSourceFactory(Provider<TagHandlerRegistry> registryProvider,
                                Provider<ConfigSource> dataProvider) {
        this.registryProvider = registryProvider;
        this.dataProvider = dataProvider;
    }

    public static SessionSourceFactory create(Provider<TagHandlerRegistry> registryProvider,
                                              Provider<ConfigSource> dataProvider) {
        return new SessionSourceFactory(registryProvider, dataProvider);
    }

    /**
     * Only the registry is resolved before construction; the ConfigSource provider is handed on so
     * SessionSource can fetch it later.
     */
    public static SessionSource provide(TagHandlerRegistry registry,
                                        Provider<ConfigSource> dataProvider) {
        return new SessionSource(registry, dataProvider);
    }

    @Override
    public SessionSource get() {
        // Every call resolves the registry and constructs a new SessionSource.
        return provide(registryProvider.get(), dataProvider);
    }
}
