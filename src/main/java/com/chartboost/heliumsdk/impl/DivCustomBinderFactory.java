/*
 * Dagger factory for DivCustomBinder: it keeps five providers, and each get pulls one value from
 * every provider and hands them to newInstance, which builds a new binder per call; create is a
 * static alias for the constructor.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class DivCustomBinderFactory implements Factory<DivCustomBinder> {
  private final Provider<ConfigStore> configStoreProvider;

  private final Provider<DivExtensionHandler> extensionHandlerProvider;

  private final Provider<DivCustomViewAdapter> viewAdapterProvider;

  private final Provider<DivCustomContainerAdapter> containerAdapterProvider;

  private final Provider<Clock3> clockProvider;

  /**
   * The constructor only stores the providers; none is queried until get runs, so the dependencies
   * themselves need not exist when the factory is created.
   */
  public DivCustomBinderFactory(Provider<ConfigStore> configStoreProvider,
      Provider<DivExtensionHandler> extensionHandlerProvider, Provider<DivCustomViewAdapter> viewAdapterProvider,
      Provider<DivCustomContainerAdapter> containerAdapterProvider, Provider<Clock3> clockProvider) {
    this.configStoreProvider = configStoreProvider;
    this.extensionHandlerProvider = extensionHandlerProvider;
    this.viewAdapterProvider = viewAdapterProvider;
    this.containerAdapterProvider = containerAdapterProvider;
    this.clockProvider = clockProvider;
  }

  public static DivCustomBinderFactory create(Provider<ConfigStore> configStoreProvider,
      Provider<DivExtensionHandler> extensionHandlerProvider, Provider<DivCustomViewAdapter> viewAdapterProvider,
      Provider<DivCustomContainerAdapter> containerAdapterProvider, Provider<Clock3> clockProvider) {
    return new DivCustomBinderFactory(configStoreProvider, extensionHandlerProvider, viewAdapterProvider,
        containerAdapterProvider, clockProvider);
  }

  /**
   * Lets callers that already hold all five dependencies build a binder directly; the arguments go
   * to the DivCustomBinder constructor in the same order.
   */
  public static DivCustomBinder newInstance(ConfigStore configStore,
      DivExtensionHandler extensionHandler, DivCustomViewAdapter viewAdapter,
      DivCustomContainerAdapter containerAdapter, Clock3 clock) {
    return new DivCustomBinder(configStore, extensionHandler, viewAdapter, containerAdapter, clock);
  }

  @Override
  public DivCustomBinder get() {
    // Each call queries every provider afresh, so whether binders share a dependency depends only
    // on the providers' own scoping.
    return newInstance(configStoreProvider.get(), extensionHandlerProvider.get(), viewAdapterProvider.get(), containerAdapterProvider.get(), clockProvider.get());
  }
}
