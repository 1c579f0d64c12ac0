/*
 * Wraps a Google Mobile Ads InterstitialAd. The constructor sets its ad unit from the config and
 * builds a listener wrapper around the ad and the show listener. loadAd attaches the wrapper's
 * listener and the caller's callback before it requests an ad. show displays the ad only once it
 * has loaded, and otherwise reports an ad-not-loaded error.
 */
package com.chartboost.heliumsdk.impl;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitial ad loaded through the Google Mobile Ads {@link InterstitialAd}.
 */
public class ScarInterstitialAd extends ScarAdBase {

    /**
     * Field initializers run after the superclass constructor returns, so context here is the
     * value available once super(...) has run.
     */
    private InterstitialAd interstitialAd = new InterstitialAd(context);
    private InterstitialAdWrapper2 adListenerHolder;

    public ScarInterstitialAd(
            Context context,
            AdRequestFactory requestFactory,
            AdConfig3 adConfig,
            ErrorHandler errorHandler,
            AdShowListener2 showListener
    ) {
        super(context, adConfig, requestFactory, errorHandler);
        interstitialAd.setAdUnitId(this.adConfig.getAdUnitId());
        adListenerHolder = new InterstitialAdWrapper2(interstitialAd, showListener);
    }

    @Override
    protected void loadAd(AdRequest adRequest, AdEventCallback2 callback) {
        interstitialAd.setAdListener(adListenerHolder.getAdListener());
        adListenerHolder.setExternalListener(callback);
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void show(Activity activity) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            errorHandler.handleError(AdErrors.adNotLoaded(adConfig));
        }
    }
}
