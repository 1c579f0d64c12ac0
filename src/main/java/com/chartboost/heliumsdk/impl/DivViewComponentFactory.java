/*
 * Dagger factory that builds a ClockSource2 from nineteen injected dependencies, each held as its
 * own Provider. get() pulls one value from every provider and hands them to the static
 * newInstance, which passes them straight to the ClockSource2 constructor. The static create
 * method builds the factory from the same providers as the constructor. Argument order everywhere
 * follows the constructor's parameter list, not the order in which the fields are declared.
 */
package com.chartboost.heliumsdk.impl;

import dagger.internal.Factory;
import com.yandex.div.core.view2.divs.DivPagerBinder;
import com.yandex.div.core.view2.divs.gallery.DivGalleryBinder;

public final class DivViewComponentFactory implements Factory<ClockSource2> {
    /**
     * Field names do not always match their types: animationProvider holds the DivCustomBinder,
     * sizeProvider the Engine, visibilityProvider the ComponentBundle, bindingContextProvider the
     * TrackValidator and tracker the Clock3.
     */
    private final Provider<DivisionBinding> divisionProvider;
    private final Provider<DivCustomBinder> animationProvider;
    private final Provider<TrackValidator> bindingContextProvider;
    private final Provider<ActionBinding> actionProvider;
    private final Provider<ColorBinding> colorProvider;
    private final Provider<ImageBinding> imageProvider;
    private final Provider<Engine> sizeProvider;
    private final Provider<TextBinding> textProvider;
    private final Provider<StyleBinding> styleProvider;
    private final Provider<BindingLogger> logProvider;
    private final Provider<ReleaseBinding> releaseProvider;
    private final Provider<DivGalleryBinder> galleryBinderProvider;
    private final Provider<DivPagerBinder> pagerBinderProvider;
    private final Provider<GestureBinding> gestureProvider;
    private final Provider<ComponentBundle> visibilityProvider;
    private final Provider<TooltipBinding> tooltipProvider;
    private final Provider<LayoutBinding> layoutProvider;
    private final Provider<StateBinding> stateProvider;
    private final Provider<Clock3> tracker;

    /**
     * Parameters map by position: provider is the TrackValidator, provider2 the StyleBinding, and
     * so on through provider19, the BindingLogger. Every parameter has a distinct type argument,
     * so passing providers in the wrong order fails to compile instead of wiring the wrong
     * dependency.
     */
    public DivViewComponentFactory(Provider<TrackValidator> provider, Provider<StyleBinding> provider2, Provider<ColorBinding> provider3, Provider<ActionBinding> provider4, Provider<ImageBinding> provider5, Provider<Engine> provider6, Provider<TextBinding> provider7, Provider<DivGalleryBinder> provider8, Provider<DivPagerBinder> provider9, Provider<GestureBinding> provider10, Provider<ComponentBundle> provider11, Provider<DivCustomBinder> provider12, Provider<TooltipBinding> provider13, Provider<ReleaseBinding> provider14, Provider<DivisionBinding> provider15, Provider<LayoutBinding> provider16, Provider<StateBinding> provider17, Provider<Clock3> provider18, Provider<BindingLogger> provider19) {
        this.bindingContextProvider = provider;
        this.styleProvider = provider2;
        this.colorProvider = provider3;
        this.actionProvider = provider4;
        this.imageProvider = provider5;
        this.sizeProvider = provider6;
        this.textProvider = provider7;
        this.galleryBinderProvider = provider8;
        this.pagerBinderProvider = provider9;
        this.gestureProvider = provider10;
        this.visibilityProvider = provider11;
        this.animationProvider = provider12;
        this.tooltipProvider = provider13;
        this.releaseProvider = provider14;
        this.divisionProvider = provider15;
        this.layoutProvider = provider16;
        this.stateProvider = provider17;
        this.tracker = provider18;
        this.logProvider = provider19;
    }

    /**
     * Calls get() on all nineteen providers, in constructor parameter order, on every call, and
     * builds a new ClockSource2 from the results; whether a provider hands back a shared or a
     * fresh object is up to that provider.
     */
    @Override
    public ClockSource2 get() {
        return DivViewComponentFactory.newInstance(this.bindingContextProvider.get(), this.styleProvider.get(), this.colorProvider.get(), this.actionProvider.get(), this.imageProvider.get(), this.sizeProvider.get(), this.textProvider.get(), this.galleryBinderProvider.get(), this.pagerBinderProvider.get(), this.gestureProvider.get(), this.visibilityProvider.get(), this.animationProvider.get(), this.tooltipProvider.get(), this.releaseProvider.get(), this.divisionProvider.get(), this.layoutProvider.get(), this.stateProvider.get(), this.tracker.get(), this.logProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the same nineteen providers in the same order.
     */
    public static DivViewComponentFactory create(Provider<TrackValidator> provider, Provider<StyleBinding> provider2, Provider<ColorBinding> provider3, Provider<ActionBinding> provider4, Provider<ImageBinding> provider5, Provider<Engine> provider6, Provider<TextBinding> provider7, Provider<DivGalleryBinder> provider8, Provider<DivPagerBinder> provider9, Provider<GestureBinding> provider10, Provider<ComponentBundle> provider11, Provider<DivCustomBinder> provider12, Provider<TooltipBinding> provider13, Provider<ReleaseBinding> provider14, Provider<DivisionBinding> provider15, Provider<LayoutBinding> provider16, Provider<StateBinding> provider17, Provider<Clock3> provider18, Provider<BindingLogger> provider19) {
        return new DivViewComponentFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19);
    }

    /**
     * Takes already resolved dependencies rather than providers, so a ClockSource2 can be built
     * without any Provider; arguments reach the ClockSource2 constructor in exactly the order
     * received.
     */
    public static ClockSource2 newInstance(TrackValidator trackValidator, StyleBinding styleBinding, ColorBinding colorBinding, ActionBinding actionBinding, ImageBinding imageBinding, Engine engine, TextBinding textBinding, DivGalleryBinder divGalleryBinder, DivPagerBinder divPagerBinder, GestureBinding gestureBinding, ComponentBundle componentBundle, DivCustomBinder divCustomBinder, TooltipBinding tooltipBinding, ReleaseBinding releaseBinding, DivisionBinding divisionBinding, LayoutBinding layoutBinding, StateBinding stateBinding, Clock3 clock, BindingLogger bindingLogger) {
        return new ClockSource2(trackValidator, styleBinding, colorBinding, actionBinding, imageBinding, engine, textBinding, divGalleryBinder, divPagerBinder, gestureBinding, componentBundle, divCustomBinder, tooltipBinding, releaseBinding, divisionBinding, layoutBinding, stateBinding, clock, bindingLogger);
    }
}
