/*
 * A Dagger factory whose get returns the ConfigurationValue of one fixed Configuration2, passed
 * through NullChecks.requireNonNullReturn. The Configuration2 is held directly, so every get asks
 * the same object, and create and provideInstance offer the same steps statically.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class ProviderFactoryC implements Factory<ConfigurationValue> {
    private final Configuration2 provider;

    public ProviderFactoryC(Configuration2 configuration2) {
        this.provider = configuration2;
    }

    public static ProviderFactoryC create(Configuration2 configuration2) {
        return new ProviderFactoryC(configuration2);
    }

    @Override
    public ConfigurationValue get() {
        return provideInstance(this.provider);
    }

    public static ConfigurationValue provideInstance(Configuration2 configuration2) {
        return NullChecks.requireNonNullReturn(configuration2.getValue());
    }
}
