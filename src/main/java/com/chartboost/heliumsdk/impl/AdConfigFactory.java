package com.chartboost.heliumsdk.impl;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.InterstitialAdApi;

/**
 * Provides the {@link Ad.LoadConfigBuilder} and {@link FullScreenAd.ShowConfigBuilder}
 * of an {@link InterstitialAdApi}.
 */
public final class AdConfigFactory {

    /**
     * Returns the load config builder of the given interstitial API.
     * @param internalFullscreenApi The interstitial API that builds the config.
     * @return An ``Ad.LoadConfigBuilder``.
     */
    public static Ad.LoadConfigBuilder createLoadConfig(InterstitialAdApi internalFullscreenApi) {
        // A null API throws NullPointerException.
        return internalFullscreenApi.buildLoadAdConfig_2();
    }

    /**
     * Returns the show config builder of the given interstitial API; like createLoadConfig, a null
     * API throws NullPointerException.
     */
    public static FullScreenAd.ShowConfigBuilder createShowConfig(InterstitialAdApi internalFullscreenApi) {
        return internalFullscreenApi.buildShowAdConfig_2();
    }

}
