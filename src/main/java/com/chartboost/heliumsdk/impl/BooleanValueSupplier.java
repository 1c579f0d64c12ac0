/*
 * Dagger Factory that yields a Boolean by asking the given Config whether it is enabled. The value
 * is read again on each get() call and is not cached.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class BooleanValueSupplier implements Factory<Boolean> {

  private final Config source;

  public BooleanValueSupplier(Config source) {
    this.source = source;
  }

  public static BooleanValueSupplier of(Config source) {
    return new BooleanValueSupplier(source);
  }

  public static boolean isEnabled(Config source) {
    // The source must not be null here.
    return source.isEnabled();
  }

  @Override
  public Boolean get() {
    // The primitive result is autoboxed to satisfy Factory<Boolean>.
    return isEnabled(source);
  }
}
