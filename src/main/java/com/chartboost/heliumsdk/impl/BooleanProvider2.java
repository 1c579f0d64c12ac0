/*
 * Dagger Factory that supplies a Boolean taken from Config.isEnabled(). get() reads the config
 * again on every call and caches nothing, and the static create and getEnabled methods let
 * generated code build the factory or read the value without an instance.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class BooleanProvider2 implements Factory<Boolean> {
    private final Config source;

    public BooleanProvider2(Config config) {
        this.source = config;
    }

    public static boolean getEnabled(Config config) {
        return config.isEnabled();
    }

    public static BooleanProvider2 create(Config config) {
        return new BooleanProvider2(config);
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(getEnabled(this.source));
    }
}
