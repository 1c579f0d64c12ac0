/*
 * Dagger factory that builds a CardStateStore from a ContextHolder2 and an AppInfo. get asks both
 * providers for a value on every call and constructs a new store each time, with no caching in
 * this class; newInstance lets callers build a store directly from values they already hold.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class CompositeProviderFactory implements Factory<CardStateStore> {
    private final Provider<ContextHolder2> firstProvider;
    private final Provider<AppInfo> secondProvider;

    public CompositeProviderFactory(Provider<ContextHolder2> firstProvider, Provider<AppInfo> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static CompositeProviderFactory create(Provider<ContextHolder2> firstProvider, Provider<AppInfo> secondProvider) {
        return new CompositeProviderFactory(firstProvider, secondProvider);
    }

    public static CardStateStore newInstance(ContextHolder2 firstObject, AppInfo secondObject) {
        return new CardStateStore(firstObject, secondObject);
    }

    @Override
    public CardStateStore get() {
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
