/*
 * Dagger Factory that supplies the DivActionListener held by Config. get() reads
 * config.getActionListener() on every call and passes the result through
 * NullChecks.requireNonNullReturn, and the static create and resolveValue methods let generated
 * code use it without an instance.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class ValueProvider2 implements Factory<DivActionListener> {
    private final Config source;

    public ValueProvider2(Config config) {
        this.source = config;
    }

    public static DivActionListener resolveValue(Config config) {
        return NullChecks.requireNonNullReturn(config.getActionListener());
    }

    public static ValueProvider2 create(Config config) {
        return new ValueProvider2(config);
    }

    @Override
    public DivActionListener get() {
        return resolveValue(this.source);
    }
}
