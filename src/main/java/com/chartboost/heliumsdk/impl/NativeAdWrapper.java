/*
 * Thin wrapper that creates a NativeAdLoader for one placement name and forwards loading, pausing,
 * view registration and configuration to it unchanged.
 */
package com.chartboost.heliumsdk.impl;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

public class NativeAdWrapper {
    protected final NativeAdLoader adView;

    public NativeAdWrapper(String placementName) {
        this.adView = new NativeAdLoader(placementName);
    }

    public void load() {
        this.adView.loadAd(false);
    }

    public void pause() {
        this.adView.setActive(false);
    }

    /**
     * The container, its views and the state listener go straight to the loader; this class keeps
     * no reference to them.
     */
    public void registerViews(@NonNull ViewGroup container, List<View> views, AdResponseState listener) {
        this.adView.registerViewForAd(container, views, listener);
    }

    public void setConfig(@NonNull AdConfig config) {
        this.adView.setConfig(config);
    }
}
