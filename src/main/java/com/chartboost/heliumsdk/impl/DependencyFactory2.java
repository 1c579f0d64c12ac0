/*
 * Dagger factory that builds a new PrefsSource on each get. It pulls a DivPagerBinder2 and an
 * ActivityAttachExceptionHandler from the two providers at that moment. create only wraps the
 * providers, while newInstance builds directly from values already in hand.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class DependencyFactory2 implements Factory<PrefsSource> {
    private final Provider<DivPagerBinder2> firstProvider;

    private final Provider<ActivityAttachExceptionHandler> secondProvider;

    public DependencyFactory2(Provider<DivPagerBinder2> firstProvider,
            Provider<ActivityAttachExceptionHandler> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static DependencyFactory2 create(Provider<DivPagerBinder2> firstProvider,
            Provider<ActivityAttachExceptionHandler> secondProvider) {
        return new DependencyFactory2(firstProvider, secondProvider);
    }

    public static PrefsSource newInstance(DivPagerBinder2 appCompatActivity,
            ActivityAttachExceptionHandler activityAttachExceptionHandler) {
        return new PrefsSource(appCompatActivity, activityAttachExceptionHandler);
    }

    @Override
    public PrefsSource get() {
        // Both providers are queried on every call, the first before the second.
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
