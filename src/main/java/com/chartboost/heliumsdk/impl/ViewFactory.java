/*
 * Dagger factory that builds a SessionStore from a Div2View and a ClockSource2.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;
import com.yandex.div.core.view2.Div2View;

public final class ViewFactory implements Factory<SessionStore> {
    private final Provider<Div2View> viewProvider;

    private final Provider<ClockSource2> stateProvider;

    public ViewFactory(Provider<Div2View> viewProvider,
                       Provider<ClockSource2> stateProvider) {
        this.viewProvider = viewProvider;
        this.stateProvider = stateProvider;
    }

    public static ViewFactory create(Provider<Div2View> viewProvider,
                                     Provider<ClockSource2> stateProvider) {
        return new ViewFactory(viewProvider, stateProvider);
    }

    /**
     * Takes both dependencies as resolved values, unlike the factories here that pass providers
     * through.
     */
    public static SessionStore provide(Div2View adapter, ClockSource2 state) {
        return new SessionStore(adapter, state);
    }

    @Override
    public SessionStore get() {
        // Both providers are resolved on every call, and each call constructs a new SessionStore.
        return provide(viewProvider.get(), stateProvider.get());
    }
}
