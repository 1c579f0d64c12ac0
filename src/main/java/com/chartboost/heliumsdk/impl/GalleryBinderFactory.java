/*
 * Dagger factory that assembles a DivGalleryBinder from five providers. get resolves four of them
 * and passes the ClockSource2 provider along unresolved, so the binder decides when to ask it for
 * a value. create is the static entry that wraps the providers. newInstance builds a binder
 * directly from already resolved values.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.yandex.div.core.view2.divs.gallery.DivGalleryBinder;

public final class GalleryBinderFactory implements Factory<DivGalleryBinder> {
    private final Provider<ConfigStore> contextProvider;

    private final Provider<DeviceInfo> viewProvider;

    /**
     * Kept as a Provider and passed through as one; get never calls get on it.
     */
    private final Provider<ClockSource2> bindingProvider;

    private final Provider<TagHandlerRegistry> itemProvider;

    private final Provider<Float> itemSpacingProvider;


    public GalleryBinderFactory(Provider<ConfigStore> contextProvider, Provider<DeviceInfo> viewProvider, Provider<ClockSource2> bindingProvider, Provider<TagHandlerRegistry> itemProvider, Provider<Float> itemSpacingProvider) {
        this.contextProvider = contextProvider;
        this.viewProvider = viewProvider;
        this.bindingProvider = bindingProvider;
        this.itemProvider = itemProvider;
        this.itemSpacingProvider = itemSpacingProvider;
    }

    /**
     * Parameters map one-to-one, in order, onto the constructor's.
     */
    public static GalleryBinderFactory create(Provider<ConfigStore> divBaseBinder, Provider<DeviceInfo> viewCreator, Provider<ClockSource2> bindingProvider, Provider<TagHandlerRegistry> tempProvider, Provider<Float> itemSpacingProvider) {
        return new GalleryBinderFactory(divBaseBinder, viewCreator, bindingProvider, tempProvider, itemSpacingProvider);
    }

    public static DivGalleryBinder newInstance(ConfigStore context, DeviceInfo baseBinder, Provider<ClockSource2> bindingProvider, TagHandlerRegistry tempProvider, float itemSpacing) {
        return new DivGalleryBinder(context, baseBinder, bindingProvider, tempProvider, itemSpacing);
    }

    @Override
    public DivGalleryBinder get() {
        // The Float is unboxed here, so a provider returning null would throw NullPointerException
        // on floatValue.
        return newInstance(this.contextProvider.get(), this.viewProvider.get(), this.bindingProvider, this.itemProvider.get(), this.itemSpacingProvider.get().floatValue());
    }
}
