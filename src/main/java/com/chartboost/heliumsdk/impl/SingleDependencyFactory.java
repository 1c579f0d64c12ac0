/*
 * Dagger factory that wraps a DataSource from its provider in a new Repository.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class SingleDependencyFactory implements Factory<Repository> {
    private final Provider<DataSource> provider;

    public SingleDependencyFactory(Provider<DataSource> provider) {
        this.provider = provider;
    }

    public static SingleDependencyFactory create(Provider<DataSource> provider) {
        return new SingleDependencyFactory(provider);
    }

    public static Repository provide(DataSource dataSource) {
        return new Repository(dataSource);
    }

    @Override
    public Repository get() {
        // Resolves the DataSource on each call, so each get returns a separate Repository.
        return provide(provider.get());
    }
}
