/*
 * Dagger factory that builds a Service from a RequestConfig, a Store and an ExecutorService.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;
import java.util.concurrent.ExecutorService;

public final class ServiceFactory2 implements Factory<Service> {
    private final Provider<RequestConfig> configProvider;

    private final Provider<Store> storeProvider;

    private final Provider<ExecutorService> executorProvider;

    public ServiceFactory2(Provider<RequestConfig> configProvider,
                           Provider<Store> storeProvider,
                           Provider<ExecutorService> executorProvider) {
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Static creation path equal to the constructor, taking the three providers unchanged.
     */
    public static ServiceFactory2 create(Provider<RequestConfig> configProvider,
                                         Provider<Store> storeProvider,
                                         Provider<ExecutorService> executorProvider) {
        return new ServiceFactory2(configProvider, storeProvider, executorProvider);
    }

    /**
     * The config is passed as a resolved value while the store and executor stay providers, so
     * ServiceModule.SERVICE_PROVIDER.create decides when, or whether, to resolve them.
     */
    public static Service provideInstance(RequestConfig config,
                                          Provider<Store> storeProvider,
                                          Provider<ExecutorService> executorProvider) {
        return NullChecks.requireNonNullReturn(ServiceModule.SERVICE_PROVIDER.create(
                config, storeProvider, executorProvider));
    }

    @Override
    public Service get() {
        // Each get resolves the config anew and calls create again; this factory keeps no cached
        // Service.
        return provideInstance(configProvider.get(), storeProvider, executorProvider);
    }
}
