/*
 * Dagger-style factory that assembles an SdkEnvironment from nine providers. The constructor and
 * create take the providers in one fixed order: config, device info, view pool, text style,
 * storage, action listener, crash source, tag registry, then context. get pulls one value from
 * each provider in that same order and passes them to newInstance. newInstance forwards them by
 * position to the SdkEnvironment constructor.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;
import android.content.Context;

public final class SdkEnvironmentFactory implements Factory<SdkEnvironment> {
    private final Provider<ConfigStore> configProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CrashSource> crashSourceProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<DivActionListener> divActionListenerProvider;
    private final Provider<StorageSource> storageSourceProvider;
    private final Provider<TagHandlerRegistry> tagHandlerRegistryProvider;
    private final Provider<TaggedViewPool> taggedViewPoolProvider;
    private final Provider<TextStyleProvider> textStyleProvider;

    /**
     * The parameter order differs from the field declaration order; each argument is stored in the
     * field of its own type, so callers must follow the parameter order shown here.
     */
    public SdkEnvironmentFactory(Provider<ConfigStore> provider, Provider<DeviceInfo> provider2, Provider<TaggedViewPool> provider3, Provider<TextStyleProvider> provider4, Provider<StorageSource> provider5, Provider<DivActionListener> provider6, Provider<CrashSource> provider7, Provider<TagHandlerRegistry> provider8, Provider<Context> provider9) {
        this.configProvider = provider;
        this.deviceInfoProvider = provider2;
        this.taggedViewPoolProvider = provider3;
        this.textStyleProvider = provider4;
        this.storageSourceProvider = provider5;
        this.divActionListenerProvider = provider6;
        this.crashSourceProvider = provider7;
        this.tagHandlerRegistryProvider = provider8;
        this.contextProvider = provider9;
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order.
     */
    public static SdkEnvironmentFactory create(Provider<ConfigStore> provider, Provider<DeviceInfo> provider2, Provider<TaggedViewPool> provider3, Provider<TextStyleProvider> provider4, Provider<StorageSource> provider5, Provider<DivActionListener> provider6, Provider<CrashSource> provider7, Provider<TagHandlerRegistry> provider8, Provider<Context> provider9) {
        return new SdkEnvironmentFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Builds an SdkEnvironment straight from ready values without providers; get uses it, and it
     * can be called directly with already-resolved dependencies.
     */
    public static SdkEnvironment newInstance(ConfigStore configStore, DeviceInfo deviceInfo, TaggedViewPool taggedViewPool, TextStyleProvider textStyleProvider, StorageSource storageSource, DivActionListener divActionListener, CrashSource crashSource, TagHandlerRegistry tagHandlerRegistry, Context context) {
        return new SdkEnvironment(configStore, deviceInfo, taggedViewPool, textStyleProvider, storageSource, divActionListener, crashSource, tagHandlerRegistry, context);
    }

    @Override
    public SdkEnvironment get() {
        // Every provider is queried on each call, so this factory caches nothing; whether
        // instances are shared depends on the providers it was given.
        return newInstance(this.configProvider.get(), this.deviceInfoProvider.get(), this.taggedViewPoolProvider.get(), this.textStyleProvider.get(), this.storageSourceProvider.get(), this.divActionListenerProvider.get(), this.crashSourceProvider.get(), this.tagHandlerRegistryProvider.get(), this.contextProvider.get());
    }
}
