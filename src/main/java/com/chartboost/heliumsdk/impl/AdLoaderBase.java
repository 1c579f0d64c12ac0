package com.chartboost.heliumsdk.impl;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A SCAR adapter: its signal collector, and the ads it loaded, kept by placement until shown. Showing
 * a placement with no loaded ad reports adNotLoaded to the error handler.
 */
public abstract class AdLoaderBase {
    protected AbstractSignalCollector adapter;
    protected final Map<String, ScarAdBase<?>> loadedAds = new ConcurrentHashMap<>();
    protected final ErrorHandler errorHandler;

    public AdLoaderBase(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public abstract void loadInterstitialAd(Context context, AdConfig3 config, AdShowListener2 listener);

    public abstract void loadRewardedAd(Context context, AdConfig3 config, RewardedAdListener3 listener);

    public void show(Activity activity, AdConfig3 config) {
        ScarAdBase<?> ad = loadedAds.get(config.getPlacementId());
        if (ad == null) {
            errorHandler.handleError(AdErrors.adNotLoaded(config));
        } else {
            ad.show(activity);
        }
    }
}
