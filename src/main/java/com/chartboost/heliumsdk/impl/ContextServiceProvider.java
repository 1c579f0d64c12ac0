/*
 * Dagger factory for a possibly null ServiceInstance: get pulls a Context and a Value from the two
 * providers and passes them to the static provide, which delegates to ServiceFactory5.create.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;
import android.content.Context;

import org.jetbrains.annotations.Nullable;

public final class ContextServiceProvider implements Factory<ServiceInstance> {
  private final Provider<Context> contextProvider;

  private final Provider<Value> dependencyProvider;

  public ContextServiceProvider(Provider<Context> contextProvider,
      Provider<Value> dependencyProvider) {
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  @Nullable
  public ServiceInstance get() {
    // Nothing is cached here; each get queries both providers again and calls create again.
    return provide(contextProvider.get(), dependencyProvider.get());
  }

  public static ContextServiceProvider of(Provider<Context> contextProvider,
      Provider<Value> dependencyProvider) {
    return new ContextServiceProvider(contextProvider, dependencyProvider);
  }

  @Nullable
  public static ServiceInstance provide(Context context, Value dependency) {
    return ServiceFactory5.create(context, dependency);
  }
}
