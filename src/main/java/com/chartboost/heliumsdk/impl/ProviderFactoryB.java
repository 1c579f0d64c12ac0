/*
 * A Dagger factory whose get returns the ViewVisibilityListener of one fixed Config, checked by
 * NullChecks.requireNonNullReturn. It holds the Config itself rather than a Provider, so each call
 * asks the same object again.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class ProviderFactoryB implements Factory<ViewVisibilityListener> {
    private final Config provider;

    public ProviderFactoryB(Config config) {
        this.provider = config;
    }

    public static ProviderFactoryB create(Config config) {
        return new ProviderFactoryB(config);
    }

    public static ViewVisibilityListener provideInstance(Config config) {
        return NullChecks.requireNonNullReturn(config.getViewVisibilityListener());
    }

    @Override
    public ViewVisibilityListener get() {
        return provideInstance(this.provider);
    }
}
