/*
 * Dagger factory that builds a new Engine on every get() from four providers. Each provider is
 * called once per build.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<Engine> {
  private final Provider<ConfigStore> firstProvider;

  private final Provider<Storage> secondProvider;

  private final Provider<Clock4> thirdProvider;

  private final Provider<DivPagerBinder2> fourthProvider;

  /**
   * The providers come in the order of the Engine constructor's parameters: ConfigStore, Storage,
   * Clock4 and DivPagerBinder2.
   */
  public ServiceFactory(Provider<ConfigStore> firstProvider,
      Provider<Storage> secondProvider,
      Provider<Clock4> thirdProvider,
      Provider<DivPagerBinder2> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static ServiceFactory create(Provider<ConfigStore> firstProvider,
      Provider<Storage> secondProvider,
      Provider<Clock4> thirdProvider,
      Provider<DivPagerBinder2> fourthProvider) {
    return new ServiceFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build an Engine directly, without any
   * providers.
   */
  public static Engine newInstance(ConfigStore configCache, Storage internalCache, Clock4 infrastructureBinder, DivPagerBinder2 coreDataUtil) {
    return new Engine(configCache, internalCache, infrastructureBinder, coreDataUtil);
  }

  @Override
  public Engine get() {
    // The providers are queried left to right, so any side effects happen in that order.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
