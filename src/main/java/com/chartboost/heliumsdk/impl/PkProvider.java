/*
 * Dagger factory whose get builds a new PkComponent each call; one shared factory is reachable
 * through getInstance.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class PkProvider implements Factory<PkComponent> {
    @Override
    public PkComponent get() {
        return createPk();
    }

    /**
     * The JVM initializes this holder, and so creates INSTANCE, on the first getInstance call.
     */
    private static final class InstanceHolder {
        private static final PkProvider INSTANCE = new PkProvider();
    }

    public static PkProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static PkComponent createPk() {
        return new PkComponent();
    }
}
