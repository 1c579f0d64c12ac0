/*
 * A Dagger factory that builds a DivActionBinder from six providers. create and the constructor
 * only store the providers. get pulls one value from each provider in constructor order and passes
 * them to newInstance, unboxing the Boolean first, and newInstance calls the DivActionBinder
 * constructor. Each get call resolves all providers again and returns a new binder.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class DivActionBinderFactory implements Factory<DivActionBinder> {
    private final Provider<ConfigStore> firstProvider;
    private final Provider<DivActionListener> secondProvider;
    private final Provider<FontFamily2> thirdProvider;
    private final Provider<DivActionHandler> fourthProvider;

    private final Provider<DivPagerBinder2> fifthProvider;
    private final Provider<Boolean> enabledProvider;
    public DivActionBinderFactory(Provider<ConfigStore> provider,
            Provider<DivActionListener> provider2,
            Provider<FontFamily2> provider3,
            Provider<DivActionHandler> provider4,
            Provider<DivPagerBinder2> provider5,
            Provider<Boolean> provider6) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
        this.enabledProvider = provider6;
    }

    public static DivActionBinderFactory create(Provider<ConfigStore> provider,
            Provider<DivActionListener> provider2, Provider<FontFamily2> provider3,
            Provider<DivActionHandler> provider4, Provider<DivPagerBinder2> provider5, Provider<Boolean> provider6) {
        return new DivActionBinderFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * This static entry point takes values that are already resolved. The argument order must
     * match the DivActionBinder constructor, with z as the last flag.
     */
    public static DivActionBinder newInstance(ConfigStore configStore,
            DivActionListener divActionListener,
            FontFamily2 fontFamily2,
            DivActionHandler actionHandler,
            DivPagerBinder2 divPagerBinder2,
            boolean z) {
        return new DivActionBinder(configStore, divActionListener, fontFamily2, actionHandler, divPagerBinder2, z);
    }

    @Override
    public DivActionBinder get() {

        // Arguments are evaluated left to right. A null from enabledProvider therefore throws
        // NullPointerException on unboxing after the first five providers have been called but
        // before any binder is built.
        return newInstance(firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get(), fifthProvider.get(), this.enabledProvider.get().booleanValue());
    }
}
