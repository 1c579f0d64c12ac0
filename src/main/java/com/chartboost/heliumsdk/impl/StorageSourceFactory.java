/*
 * Dagger factory that builds a new StorageSource on every get() call from six providers: a Client,
 * a DivActionListener, a NetworkSource and three Boolean flags. The static newInstance creates the
 * factory itself. provideStorageSource builds a StorageSource from values that are already
 * resolved, and get() calls it after resolving each provider.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class StorageSourceFactory implements Factory<StorageSource> {
    /**
     * The field names differ from the constructor parameters: thirdProvider holds the Client
     * provider, curConfigProvider holds the listener provider and mainMessageProvider holds the
     * NetworkSource provider.
     */
    private final Provider<Client> thirdProvider;
    private final Provider<DivActionListener> curConfigProvider;
    private final Provider<NetworkSource> mainMessageProvider;
    private final Provider<Boolean> firstFlagProvider;
    private final Provider<Boolean> secondFlagProvider;
    private final Provider<Boolean> thirdFlagProvider;

    public StorageSourceFactory(Provider<Client> clientProvider, Provider<DivActionListener> listenerProvider, Provider<NetworkSource> networkSourceProvider, Provider<Boolean> firstFlagProvider, Provider<Boolean> secondFlagProvider, Provider<Boolean> thirdFlagProvider) {
        this.thirdProvider = clientProvider;
        this.curConfigProvider = listenerProvider;
        this.mainMessageProvider = networkSourceProvider;
        this.firstFlagProvider = firstFlagProvider;
        this.secondFlagProvider = secondFlagProvider;
        this.thirdFlagProvider = thirdFlagProvider;
    }

    public static StorageSourceFactory newInstance(Provider<Client> clientProvider, Provider<DivActionListener> listenerProvider, Provider<NetworkSource> networkSourceProvider, Provider<Boolean> firstFlagProvider, Provider<Boolean> secondFlagProvider, Provider<Boolean> thirdFlagProvider) {
        return new StorageSourceFactory(clientProvider, listenerProvider, networkSourceProvider, firstFlagProvider, secondFlagProvider, thirdFlagProvider);
    }

    public static StorageSource provideStorageSource(Client client, DivActionListener divActionListener, NetworkSource networkSource, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        return new StorageSource(client, divActionListener, networkSource, firstFlag, secondFlag, thirdFlag);
    }

    @Override
    public StorageSource get() {
        // Providers are resolved in argument order on each call; a flag provider that returns null
        // throws NullPointerException when booleanValue unboxes it. The flags are passed by
        // position, so first, second and third must stay aligned with StorageSource's parameters.
        return provideStorageSource(this.thirdProvider.get(), this.curConfigProvider.get(), this.mainMessageProvider.get(), this.firstFlagProvider.get().booleanValue(), this.secondFlagProvider.get().booleanValue(), this.thirdFlagProvider.get().booleanValue());
    }
}
