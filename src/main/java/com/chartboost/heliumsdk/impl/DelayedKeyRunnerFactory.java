/*
 * Dagger factory that obtains a DelayedKeyRunner from a Configuration2 held directly rather than
 * through a provider; every get calls getDelayedKeyRunner again and passes the result through
 * NullChecks.requireNonNullReturn before returning it.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class DelayedKeyRunnerFactory implements Factory<DelayedKeyRunner> {
    private final Configuration2 provider;

    public DelayedKeyRunnerFactory(Configuration2 configuration2) {
        this.provider = configuration2;
    }

    public static DelayedKeyRunnerFactory create(Configuration2 configuration2) {
        return new DelayedKeyRunnerFactory(configuration2);
    }

    public static DelayedKeyRunner provide(Configuration2 configuration2) {
        return NullChecks.requireNonNullReturn(configuration2.getDelayedKeyRunner());
    }

    @Override
    public DelayedKeyRunner get() {
        return provide(this.provider);
    }
}
