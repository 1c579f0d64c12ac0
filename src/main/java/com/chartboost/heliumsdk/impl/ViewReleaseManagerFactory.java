/*
 * Stateless Dagger factory: its singleton is created lazily by a holder class on the first
 * getInstance call, and each get() returns a new ViewReleaseManager rather than a shared one.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class ViewReleaseManagerFactory implements Factory<ViewReleaseManager> {

    /**
     * JVM class initialization creates INSTANCE once, on first access to the holder, with no
     * explicit locking.
     */
    private static final class InstanceHolder {
        private static final ViewReleaseManagerFactory INSTANCE = new ViewReleaseManagerFactory();
    }

    public static ViewReleaseManagerFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ViewReleaseManager newInstance() {
        return new ViewReleaseManager();
    }

    @Override
    public ViewReleaseManager get() {
        return newInstance();
    }
}
