/*
 * Dagger factory that builds a new Session on every get(). It pulls a Client and a DivPagerBinder2
 * from its two providers, in that order.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class PairProvider implements Factory<Session> {
  private final Provider<Client> firstProvider;

  private final Provider<DivPagerBinder2> secondProvider;

  public PairProvider(Provider<Client> firstProvider, Provider<DivPagerBinder2> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static PairProvider create(Provider<Client> firstProvider, Provider<DivPagerBinder2> secondProvider) {
    return new PairProvider(firstProvider, secondProvider);
  }

  /**
   * Static builder that works without a factory instance. Its argument order matches the Session
   * constructor.
   */
  public static Session newInstance(Client intermediate, DivPagerBinder2 akmapiDataUtil) {
    return new Session(intermediate, akmapiDataUtil);
  }

  @Override
  public Session get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
