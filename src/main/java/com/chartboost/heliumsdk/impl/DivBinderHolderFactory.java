/*
 * A Dagger factory that pairs a static create, which only stores the three providers, with a
 * static newInstance, which builds an ErrorsBinder from resolved values. get links the two by
 * resolving the providers in argument order.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

/**
 * Builds an ErrorsBinder from three providers. Every call to get resolves each provider again
 * and constructs a new holder.
 */
public final class DivBinderHolderFactory implements Factory<ErrorsBinder> {
    private final Provider<DivPagerBinder2> primaryProvider;
    private final Provider<Boolean> enabledProvider;
    private final Provider<DivTooltipBinder> secondaryProvider;

    public DivBinderHolderFactory(Provider<DivPagerBinder2> provider,
                                         Provider<Boolean> provider2, Provider<DivTooltipBinder> provider3) {
        this.primaryProvider = provider;
        this.enabledProvider = provider2;
        this.secondaryProvider = provider3;
    }

    public static DivBinderHolderFactory create(Provider<DivPagerBinder2> provider,
                                               Provider<Boolean> provider2, Provider<DivTooltipBinder> provider3) {
        return new DivBinderHolderFactory(provider, provider2, provider3);
    }

    /**
     * The argument order is pager binder, then flag, then tooltip binder, matching the
     * ErrorsBinder constructor call.
     */
    public static ErrorsBinder newInstance(DivPagerBinder2 divPagerBinder, boolean z, DivTooltipBinder divTooltipBinder) {
        return new ErrorsBinder(divPagerBinder, z, divTooltipBinder);
    }

    @Override
    public ErrorsBinder get() {
        // A null Boolean from enabledProvider throws NullPointerException when it is unboxed.
        return newInstance(this.primaryProvider.get(), this.enabledProvider.get().booleanValue(), this.secondaryProvider.get());
    }
}
