/*
 * Dagger-style factory for TrackValidator. The Holder class creates the single factory instance
 * lazily on the first getInstance call. The factory itself is shared, but get and createResult
 * return a new TrackValidator every time.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory<TrackValidator> {
  private static final class Holder {
    private static final com.chartboost.heliumsdk.impl.SingletonProvider INSTANCE = new com.chartboost.heliumsdk.impl.SingletonProvider();
  }

  public static com.chartboost.heliumsdk.impl.SingletonProvider getInstance() {
    return com.chartboost.heliumsdk.impl.SingletonProvider.Holder.INSTANCE;
  }

  public static TrackValidator createResult() {
    return new TrackValidator();
  }

    @Override
  public TrackValidator get() {
    return createResult();
  }
}
