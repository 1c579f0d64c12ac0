/*
 * Dagger factory that reads the enabled flag from a Config on each get() call, through the static
 * isEnabled helper.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class BooleanProvider implements Factory<Boolean> {
  private final Config module;

  public BooleanProvider(Config module) {
    this.module = module;
  }

  public static BooleanProvider create(Config module) {
    return new BooleanProvider(module);
  }

  public static boolean isEnabled(Config instance) {
    return instance.isEnabled();
  }

  @Override
  public Boolean get() {
    return isEnabled(module);
  }
}
