package com.chartboost.heliumsdk.impl;

import java.util.List;

public final class ListBackedFactory implements Provider4<Clock> {
    private final Provider<List<? extends TimeSource>> listProvider;

    public ListBackedFactory(Provider<List<? extends TimeSource>> provider) {
        this.listProvider = provider;
    }

    public static ListBackedFactory create(Provider<List<? extends TimeSource>> provider) {
        return new ListBackedFactory(provider);
    }

    public static Clock newInstance(List<? extends TimeSource> list) {
        return new Clock(list);
    }

    @Override
    public Clock get() {
        return newInstance(this.listProvider.get());
    }
}
