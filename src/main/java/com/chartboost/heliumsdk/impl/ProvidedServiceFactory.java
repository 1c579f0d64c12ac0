/*
 * A Dagger factory that builds a new ProvidedService on every get call, exposed through a lazily
 * created singleton factory.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class ProvidedServiceFactory implements Factory<ProvidedService> {
  public static ProvidedServiceFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ProvidedService newInstance() {
    return new ProvidedService();
  }

  @Override
  public ProvidedService get() {
    return newInstance();
  }

  /**
   * The holder class defers creating the factory until getInstance is first called. Class
   * initialization then guarantees that only one instance is built, even with concurrent callers.
   */
  private static final class SingletonHolder {
    private static final ProvidedServiceFactory INSTANCE = new ProvidedServiceFactory();
  }
}
