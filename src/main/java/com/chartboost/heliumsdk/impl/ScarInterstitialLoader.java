/*
 * Builds interstitial and rewarded ad objects from one request factory shared with the adapter,
 * then loads each ad inside a Runnable posted through MainThread2; an ad is put into loadedAds
 * under its config's placement ID once its load callback reports that it loaded.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

/**
 * Loads interstitial and rewarded ads and keeps them once they are loaded.
 */
public class ScarInterstitialLoader extends AdLoaderBase {
    private AdRequestFactory requestFactory;

    public ScarInterstitialLoader(ErrorHandler<com.unity3d.scar.adapter.common.Oj> fac, final String adUnitId) {
        super(fac);
        // One factory, built from the ad unit ID, serves the adapter and every ad this loader
        // creates.
        requestFactory =
          new AdRequestFactory(new ScarAdUnit(adUnitId));
        adapter = new ScarAdapter(requestFactory);
    }

    /** {@inheritDoc} */
    @Override
    public void loadInterstitialAd(final Context context,
                                   final AdConfig3 config,
                                   final AdShowListener2 listener) {
        // The ad is created on the calling thread, while its load call runs later inside the
        // posted Runnable.
        final ScarInterstitialAd ad = new ScarInterstitialAd(context,
          requestFactory, config, errorHandler, listener);
        MainThread2.post(new Runnable() {
            @Override public void run() {
                ad.load(new AdEventCallback2() {
                    @Override public void onAdLoaded() {
                        // add to ready ads...
                        ScarInterstitialLoader.this.loadedAds.put(config.getPlacementId(), ad);
                    }
                });
            }
        });
    }

    /** {@inheritDoc} */
    @Override
    public void loadRewardedAd(final Context context,
                               final AdConfig3 config,
                               final RewardedAdListener3 listener) {
        // Same flow as loadInterstitialAd, with a rewarded ad and its rewarded listener.
        final RewardedAdAdapter ad = new RewardedAdAdapter(context, requestFactory, config, errorHandler, listener);
        MainThread2.post(new Runnable() {
            @Override public void run() {
                ad.load(new AdEventCallback2() {
                    @Override public void onAdLoaded() {
                        // add to ready ads...
                        ScarInterstitialLoader.this.loadedAds.put(config.getPlacementId(), ad);
                    }
                });
            }
        });
    }
}
