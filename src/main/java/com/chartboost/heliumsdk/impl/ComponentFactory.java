/*
 * Dagger-style factory that builds a ConfigStore from five dependencies. get pulls one value from
 * each provider in constructor-argument order (settings, logger, clock, networking, storage) and
 * passes them to newInstance, so each call yields a new ConfigStore. create and newInstance let
 * generated code build the factory or the store directly.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class ComponentFactory implements Factory<ConfigStore> {
  private final Provider<Settings2> primaryProvider;
  private final Provider<Logger4> secondaryProvider;
  private final Provider<Clock3> tertiaryProvider;
  private final Provider<Networking> quaternaryProvider;
  private final Provider<Storage2> quinaryProvider;

  public ComponentFactory(Provider<Settings2> primary, Provider<Logger4> secondary, Provider<Clock3> tertiary, Provider<Networking> quaternary, Provider<Storage2> quinary) {
    this.primaryProvider = primary;
    this.secondaryProvider = secondary;
    this.tertiaryProvider = tertiary;
    this.quaternaryProvider = quaternary;
    this.quinaryProvider = quinary;
  }

  public static ComponentFactory create(Provider<Settings2> primary, Provider<Logger4> secondary, Provider<Clock3> tertiary, Provider<Networking> quaternary, Provider<Storage2> quinary) {
    return new ComponentFactory(primary, secondary, tertiary, quaternary, quinary);
  }

  public static ConfigStore newInstance(Settings2 settings, Logger4 logger, Clock3 clock, Networking networking, Storage2 storage) {
    return new ConfigStore(settings, logger, clock, networking, storage);
  }

  @Override
  public ConfigStore get() {
    // The providers are asked on every call, so whether a dependency is shared is decided by its
    // provider, not here.
    return newInstance(primaryProvider.get(), secondaryProvider.get(), tertiaryProvider.get(), quaternaryProvider.get(), quinaryProvider.get());
  }
}
