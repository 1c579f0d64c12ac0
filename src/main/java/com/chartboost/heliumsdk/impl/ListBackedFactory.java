/*
 * Dagger-style factory that builds a new Clock3 from the provider's list on each get; newInstance
 * builds one directly from a list.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;
import java.util.List;

public final class ListBackedFactory implements Factory<Clock3> {
    private final Provider<List<? extends TimeSource>> listProvider;

    public ListBackedFactory(Provider<List<? extends TimeSource>> provider) {
        this.listProvider = provider;
    }

    public static ListBackedFactory create(Provider<List<? extends TimeSource>> provider) {
        return new ListBackedFactory(provider);
    }

    public static Clock3 newInstance(List<? extends TimeSource> list) {
        return new Clock3(list);
    }

    @Override
    public Clock3 get() {
        // Queries the provider on every call, so each Clock3 is built from the list the provider
        // returns at that moment.
        return newInstance(this.listProvider.get());
    }
}
