/*
 * Dagger-style factory for a themed Context. get reads a wrapper, a resource id and a flag from
 * its providers and hands them to ThemedContexts.createContext, and
 * NullChecks.requireNonNullReturn requires that result to be non-null.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;
import android.content.Context;
import android.view.ContextThemeWrapper;

public final class ContextFactory implements Factory<Context> {
  private final Provider<ContextThemeWrapper> wrapperProvider;
  private final Provider<Integer> resIdProvider;
  private final Provider<Boolean> flagProvider;

  public ContextFactory(Provider<ContextThemeWrapper> wrapper, Provider<Integer> resId, Provider<Boolean> flag) {
    this.wrapperProvider = wrapper;
    this.resIdProvider = resId;
    this.flagProvider = flag;
  }

  public static ContextFactory create(Provider<ContextThemeWrapper> wrapper, Provider<Integer> resId, Provider<Boolean> flag) {
    return new ContextFactory(wrapper, resId, flag);
  }

  public static Context newInstance(ContextThemeWrapper wrapper, int resId, boolean flag) {
    return NullChecks.requireNonNullReturn(ThemedContexts.createContext(wrapper, resId, flag));
  }

  @Override
  public Context get() {
    // The Integer and Boolean values are unboxed here, so a provider that returns null causes a
    // NullPointerException.
    return newInstance(wrapperProvider.get(), resIdProvider.get(), flagProvider.get());
  }
}
