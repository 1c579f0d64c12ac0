/*
 * Dagger factory that supplies the ExecutorService held by a Configuration2 module. On every get()
 * it passes the executor through NullChecks.requireNonNullReturn.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;
import java.util.concurrent.ExecutorService;

public final class ExecutorProvider implements Factory<ExecutorService> {
  private final Configuration2 executorModule;

  public ExecutorProvider(Configuration2 executorModule) {
    this.executorModule = executorModule;
  }

  /**
   * Builds a new factory on each call; no instance is cached.
   */
  public static ExecutorProvider create(Configuration2 algorithmsModule) {
    return new ExecutorProvider(algorithmsModule);
  }

  public static ExecutorService provideExecutor(Configuration2 instance) {
    return NullChecks.requireNonNullReturn(instance.getExecutorService());
  }

  @Override
  public ExecutorService get() {
    return provideExecutor(executorModule);
  }
}
