/*
 * Dagger factory that builds a new ComponentBundle from thirteen injected providers. The
 * constructor and create() only store the providers. get() resolves them and hands the results to
 * newInstance(), which passes them positionally to the ComponentBundle constructor. The clock
 * source is the one dependency handed on as a Provider rather than as a resolved value.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;

public final class ComponentFactory2 implements Factory<ComponentBundle> {
  /**
   * The declared type, not the field name, tells what each provider supplies; for example,
   * loggerProvider supplies a ContextHolder2.
   */
  private final Provider<ConfigStore> configProvider;

  private final Provider<DeviceInfo> deviceProvider;

  /**
   * Never resolved in this class. get() passes this Provider itself on, so ComponentBundle decides
   * when, and how often, a ClockSource2 is obtained.
   */
  private final Provider<ClockSource2> clockProvider;

  private final Provider<ContextHolder2> loggerProvider;

  private final Provider<AppInfo> networkProvider;

  private final Provider<StorageSource> storageProvider;

  private final Provider<NetworkSource> appProvider;

  private final Provider<SessionSource> userProvider;

  private final Provider<TagHandlerRegistry> threadProvider;

  private final Provider<DivActionListener> eventProvider;

  private final Provider<CrashSource> sessionIdProvider;

  private final Provider<DivPagerBinder2> crashProvider;

  private final Provider<PrefsSource> devkitTypeProvider;

  /**
   * Only stores the providers, so no dependency is created until get() runs.
   */
  public ComponentFactory2(Provider<ConfigStore> configProvider,
      Provider<DeviceInfo> deviceProvider, Provider<ClockSource2> clockProvider,
      Provider<ContextHolder2> loggerProvider, Provider<AppInfo> networkProvider,
      Provider<StorageSource> storageProvider, Provider<NetworkSource> appProvider,
      Provider<SessionSource> userProvider, Provider<TagHandlerRegistry> threadProvider,
      Provider<DivActionListener> eventProvider, Provider<CrashSource> sessionIdProvider,
      Provider<DivPagerBinder2> crashProvider, Provider<PrefsSource> devkitTypeProvider) {
    this.configProvider = configProvider;
    this.deviceProvider = deviceProvider;
    this.clockProvider = clockProvider;
    this.loggerProvider = loggerProvider;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
    this.appProvider = appProvider;
    this.userProvider = userProvider;
    this.threadProvider = threadProvider;
    this.eventProvider = eventProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.crashProvider = crashProvider;
    this.devkitTypeProvider = devkitTypeProvider;
  }

  /**
   * Calls get() on twelve providers each time and builds a fresh bundle. This class caches
   * nothing, so any reuse must come from the providers' own scoping. The argument order must match
   * newInstance's parameters.
   */
  @Override()
  public ComponentBundle get() {
    return newInstance(configProvider.get(), deviceProvider.get(), clockProvider, loggerProvider.get(), networkProvider.get(), storageProvider.get(), appProvider.get(), userProvider.get(), threadProvider.get(), eventProvider.get(), sessionIdProvider.get(), crashProvider.get(), devkitTypeProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static ComponentFactory2 create(Provider<ConfigStore> configProvider,
      Provider<DeviceInfo> deviceProvider, Provider<ClockSource2> clockProvider,
      Provider<ContextHolder2> loggerProvider, Provider<AppInfo> networkProvider,
      Provider<StorageSource> storageProvider, Provider<NetworkSource> appProvider,
      Provider<SessionSource> userProvider, Provider<TagHandlerRegistry> threadProvider,
      Provider<DivActionListener> eventProvider, Provider<CrashSource> sessionIdProvider,
      Provider<DivPagerBinder2> crashProvider, Provider<PrefsSource> devkitTypeProvider) {
    return new ComponentFactory2(configProvider, deviceProvider, clockProvider,  loggerProvider, networkProvider, storageProvider, appProvider, userProvider, threadProvider, eventProvider, sessionIdProvider, crashProvider, devkitTypeProvider);
  }

  /**
   * Builds the bundle from already-resolved values plus the clock Provider, so it can be called
   * directly without any provider lookup. Each argument goes to the ComponentBundle constructor in
   * the order received.
   */
  public static ComponentBundle newInstance(ConfigStore configStore, DeviceInfo deviceInfo,
      Provider<ClockSource2> clockProvider, ContextHolder2 loggerProvider, AppInfo networkProvider,
      StorageSource storageProvider, NetworkSource appProvider, SessionSource userProvider,
      TagHandlerRegistry threadProvider, DivActionListener eventProvider, CrashSource sessionIdProvider,
      DivPagerBinder2 crashProvider, PrefsSource devkitTypeProvider) {
    return new ComponentBundle(configStore, deviceInfo, clockProvider, loggerProvider, networkProvider, storageProvider, appProvider, userProvider, threadProvider, eventProvider, sessionIdProvider, crashProvider, devkitTypeProvider);
  }
}
