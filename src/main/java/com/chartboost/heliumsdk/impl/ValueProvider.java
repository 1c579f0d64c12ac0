/*
 * Dagger-style factory that returns whatever the Configuration2 holder's getValue yields on each
 * get call, which may be null. The static create and getValue methods do the same work without an
 * instance.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;
import org.jetbrains.annotations.Nullable;

public final class ValueProvider implements Factory<Value> {

  private final Configuration2 holder;

  public ValueProvider(Configuration2 holder) {
    this.holder = holder;
  }

  @Override
  @Nullable
  public Value get() {
    return getValue(holder);
  }

  public static ValueProvider create(Configuration2 holder) {
    return new ValueProvider(holder);
  }

  @Nullable
  public static Value getValue(Configuration2 holder) {
    return holder.getValue();
  }
}
