package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

/**
 * Builds a new Logger4 on every get(); nothing is cached, so each call returns a distinct
 * instance.
 */
public final class ServiceFactory4 implements Factory<Logger4> {
    private final Provider<ConfigSource> firstProvider;
    private final Provider<DivExtensionHandler2> secondProvider;
    private final Provider<CrashSource> thirdProvider;
    private final Provider<DivPreload> fourthProvider;
    private final Provider<DivPagerBinder2> fifthProvider;

    public ServiceFactory4(Provider<ConfigSource> provider, Provider<DivExtensionHandler2> provider2, Provider<CrashSource> provider3, Provider<DivPreload> provider4, Provider<DivPagerBinder2> provider5) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
    }

    public static ServiceFactory4 create(Provider<ConfigSource> provider, Provider<DivExtensionHandler2> provider2, Provider<CrashSource> provider3, Provider<DivPreload> provider4, Provider<DivPagerBinder2> provider5) {
        return new ServiceFactory4(provider, provider2, provider3, provider4, provider5);
    }



    /**
     * The first dependency is passed as its Provider and is not resolved here, so Logger4 decides
     * when to resolve it. The other four arrive as values already obtained.
     */
    public static Logger4 provideService(Provider<ConfigSource> provider, DivExtensionHandler2 baseDivViewExtensionHandler, CrashSource divCustomContainerViewAdapter, DivPreload divViewCreator, DivPagerBinder2 divLinearLayoutManagerFactory) {
        return new Logger4(provider, baseDivViewExtensionHandler, divCustomContainerViewAdapter, divViewCreator, divLinearLayoutManagerFactory);
    }

    @Override
    public Logger4 get() {
        // Providers two to five are each called once per get(), left to right. If any of them
        // throws, no Logger4 is built.
        return provideService(this.firstProvider, this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get(), this.fifthProvider.get());
    }
}
