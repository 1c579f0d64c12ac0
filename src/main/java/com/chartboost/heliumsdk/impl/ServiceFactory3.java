/*
 * Factory that builds a CrashSource. On every call, get draws a NetworkClient and a ClockSource
 * from its two providers and builds a new CrashSource through newInstance, so no instance is
 * cached here. create is a static shortcut for the constructor.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class ServiceFactory3 implements Factory<CrashSource>{
  private final Provider<NetworkClient> firstProvider;

  private final Provider<ClockSource> secondProvider;

  public ServiceFactory3(Provider<NetworkClient> firstProvider,
      Provider<ClockSource> secondProvider) 
  {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public CrashSource get() {
    // Provider order matters: the network client comes first and the clock second, matching the
    // CrashSource constructor.
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static ServiceFactory3 create(
      Provider<NetworkClient> firstProvider, Provider<ClockSource> secondProvider) {
    return new ServiceFactory3(firstProvider, secondProvider);
  }

  public static CrashSource newInstance(NetworkClient networkClient, ClockSource clock) {
    return new CrashSource(networkClient, clock);
  }
}
