/*
 * Dagger factory that builds a CoreService from five dependencies: it stores one provider per
 * dependency, and get asks each provider for a value and passes the results to newInstance, which
 * constructs a new CoreService on every call.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class CoreServiceFactory implements Factory<CoreService> {
    /**
     * Every provider is queried on each get, so whether a dependency is shared between services
     * depends only on that provider's own scoping.
     */
    private final Provider<ServiceContext> contextProvider;
    private final Provider<Client> clientProvider;
    private final Provider<DivPagerBinder2> pagerBinderProvider;
    private final Provider<DivActionListener> actionListenerProvider;
    private final Provider<ServiceOptions> optionsProvider;

    public CoreServiceFactory(Provider<ServiceContext> contextProvider, Provider<Client> clientProvider, Provider<DivPagerBinder2> pagerBinderProvider, Provider<DivActionListener> actionListenerProvider, Provider<ServiceOptions> optionsProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.pagerBinderProvider = pagerBinderProvider;
        this.actionListenerProvider = actionListenerProvider;
        this.optionsProvider = optionsProvider;
    }

    /**
     * Static alias for the constructor, taking the providers in the same order.
     */
    public static CoreServiceFactory create(Provider<ServiceContext> contextProvider, Provider<Client> clientProvider, Provider<DivPagerBinder2> pagerBinderProvider, Provider<DivActionListener> actionListenerProvider, Provider<ServiceOptions> optionsProvider) {
        return new CoreServiceFactory(contextProvider, clientProvider, pagerBinderProvider, actionListenerProvider, optionsProvider);
    }

    /**
     * Builds a service directly for callers that already hold the five dependencies; the arguments
     * go to the CoreService constructor unchanged and in the same order.
     */
    public static CoreService newInstance(ServiceContext context, Client client, DivPagerBinder2 divPagerBinder2, DivActionListener divActionListener, ServiceOptions options) {
        return new CoreService(context, client, divPagerBinder2, divActionListener, options);
    }

    @Override 
    public CoreService get() {
        // Providers are read in declaration order: context, client, pager binder, action listener,
        // then options.
        return newInstance(this.contextProvider.get(), this.clientProvider.get(), this.pagerBinderProvider.get(), this.actionListenerProvider.get(), this.optionsProvider.get());
    }
}
