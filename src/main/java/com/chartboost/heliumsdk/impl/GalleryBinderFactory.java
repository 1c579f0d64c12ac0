package com.chartboost.heliumsdk.impl;

import com.yandex.div.core.view2.divs.gallery.DivGalleryBinder;

/**
 * Each get builds a new DivGalleryBinder from the current provider values.
 */
public final class GalleryBinderFactory implements ServiceFactory<DivGalleryBinder> {
    private final DependencyProvider<ConfigStore> contextProvider;

    private final DependencyProvider<DeviceInfo> viewProvider;

    private final DependencyProvider<ClockSource2> bindingProvider;

    private final DependencyProvider<TagHandlerRegistry> itemProvider;

    private final DependencyProvider<Float> itemSpacingProvider;


    /**
     * Providers are stored unresolved and read only in get.
     */
    public GalleryBinderFactory(DependencyProvider<ConfigStore> contextProvider, DependencyProvider<DeviceInfo> viewProvider, DependencyProvider<ClockSource2> bindingProvider, DependencyProvider<TagHandlerRegistry> itemProvider, DependencyProvider<Float> itemSpacingProvider) {
        this.contextProvider = contextProvider;
        this.viewProvider = viewProvider;
        this.bindingProvider = bindingProvider;
        this.itemProvider = itemProvider;
        this.itemSpacingProvider = itemSpacingProvider;
    }

    public static GalleryBinderFactory create(DependencyProvider<ConfigStore> divBaseBinder, DependencyProvider<DeviceInfo> viewCreator, DependencyProvider<ClockSource2> bindingProvider, DependencyProvider<TagHandlerRegistry> tempProvider, DependencyProvider<Float> itemSpacingProvider) {
        return new GalleryBinderFactory(divBaseBinder, viewCreator, bindingProvider, tempProvider, itemSpacingProvider);
    }

    /**
     * Builds a binder directly from values, without going through the providers.
     */
    public static DivGalleryBinder newInstance(ConfigStore context, DeviceInfo baseBinder, DependencyProvider<ClockSource2> bindingProvider, TagHandlerRegistry tempProvider, float itemSpacing) {
        return new DivGalleryBinder(context, baseBinder, bindingProvider, tempProvider, itemSpacing);
    }

    @Override
    public DivGalleryBinder get() {
        // bindingProvider is passed on unresolved, so the binder can read it later. A null spacing
        // value throws on unboxing.
        return newInstance(this.contextProvider.get(), this.viewProvider.get(), this.bindingProvider, this.itemProvider.get(), this.itemSpacingProvider.get().floatValue());
    }
}
