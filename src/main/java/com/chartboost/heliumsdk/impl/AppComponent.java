/*
 * Declares a component that hands out shared services through no-argument getters, among them a
 * ViewPool, MediaCache, HistogramReporter, ErrorCollector, ImageDecoder, RenderScript and
 * DivPlayerFactory. Its nested Builder collects a ComponentConfig, a theme context, a style
 * resource, a DivImageLoader and a Config, then produces the component. The return type of each
 * getter, not its name, says which service it gives: getDivActionHandler, for example, returns a
 * DivImageLoader.
 */
package com.chartboost.heliumsdk.impl;

import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.yandex.div.core.player.DivPlayerFactory;

public interface AppComponent {

    @NonNull
    boolean isDebugEnabled();

    @NonNull
    ConfigSource getStateManager();

    @NonNull
    ViewPool getViewPool();

    @NonNull
    DivDataStorage getDivDataStorage();

    @NonNull
    MediaCache getMediaCache();

    @NonNull
    DivContextFactory getDivContextFactory();

    @NonNull
    ViewReleaseManager getExpressionResolver();

    @NonNull
    HistogramReporter getHistogramReporter();

    @NonNull
    DivImageLoader getDivActionHandler();

    @NonNull
    DivViewBinder getImageLoader();

    @NonNull
    CrashSource getTooltipController();

    @NonNull
    RenderScript getRenderScript();

    @NonNull
    ErrorCollector getErrorCollector();

    @NonNull
    ImageDecoder getImageDecoder();

    @NonNull
    StorageSource getTimerProvider();

    @NonNull
    Logger4 getTypefaceProvider();

    @NonNull
    DivActionListener getVideoPreloader();

    @NonNull
    DivViewComponents.Builder getPlayerBuilderFactory();

    @NonNull
    DivPlayerFactory getDivPlayerFactory();

    @NonNull
    DivPreload getMainThreadExecutor();

    @NonNull
    CardStateStore getVariableBinder();

    @NonNull
    Analytics getTemplateProvider();

    @NonNull
    Session getLoggerFactory();

    /**
     * Each setter returns a Builder, so calls can be chained; build() comes last and yields the
     * configured AppComponent.
     */
    interface Builder {

        @NonNull
        AppComponent build();

        @NonNull
        Builder setConfig(@NonNull ComponentConfig config);

        @NonNull
        Builder setThemeContext(@NonNull ContextThemeWrapper contextThemeWrapper);

        @NonNull
        Builder setStyleRes(@StyleRes int styleRes);

        @NonNull
        Builder setImageLoader(@NonNull DivImageLoader extendedImageLoader);

        @NonNull
        Builder setHistogramReporter(@NonNull Config histogramReporter);
    }



}
