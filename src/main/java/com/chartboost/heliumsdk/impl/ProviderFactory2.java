/*
 * A Dagger factory that builds a DivPreload. Each get pulls one fresh value from each of its four
 * providers, passes them to DivPreloadModule.provideDivPreload, and checks the result with
 * NullChecks.requireNonNullReturn. Nothing is cached between calls. The static create and
 * provideInstance build the factory or the value without an existing factory instance.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class ProviderFactory2 implements Factory<DivPreload> {
    /**
     * The fields are named by constructor position rather than declaration order; get reads them
     * first to fourth, matching the argument order of provideInstance.
     */
    private final Provider<PreloadContext> firstProvider;
    private final Provider<Clock3> fourthProvider;
    private final Provider<DivCustomViewAdapter> secondProvider;
    private final Provider<PreloadSettings> thirdProvider;

    public ProviderFactory2(Provider<PreloadContext> provider, Provider<DivCustomViewAdapter> provider2, Provider<PreloadSettings> provider3, Provider<Clock3> provider4) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
    }

    public static ProviderFactory2 create(Provider<PreloadContext> provider, Provider<DivCustomViewAdapter> provider2, Provider<PreloadSettings> provider3, Provider<Clock3> provider4) {
        return new ProviderFactory2(provider, provider2, provider3, provider4);
    }

    /**
     * The module result goes through NullChecks.requireNonNullReturn before it is returned.
     */
    public static DivPreload provideInstance(PreloadContext preloadContext, DivCustomViewAdapter divCustomViewAdapter, PreloadSettings preloadSettings, Clock3 clock) {
        return NullChecks.requireNonNullReturn(DivPreloadModule.provideDivPreload(preloadContext, divCustomViewAdapter, preloadSettings, clock));
    }

    @Override
    public DivPreload get() {
        return provideInstance(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get());
    }
}
