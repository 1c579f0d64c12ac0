/*
 * Forwards an interstitial ad's AdListener events to an AdShowListener2. Load events also go to an
 * optional AdEventCallback2. The listener is built once per instance and handed out by
 * getAdListener. The stored InterstitialAd is never called here, so whoever takes the listener
 * must attach it to the ad.
 */
package com.chartboost.heliumsdk.impl;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdWrapper2 {

    private InterstitialAd interstitialAd;
    private AdShowListener2 callback;
    private AdEventCallback2 externalListener;

    // Initialize an anonymous AdListener object we can use in other classes.
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // callback is invoked without a null check, so it must be non-null. externalListener
            // may be null and can be replaced at any time through setExternalListener.
            callback.onAdLoaded();

            if (externalListener != null) {
                externalListener.onAdLoaded();
            }
        }

        @Override
        public void onAdClicked() {
            // Click, close and open events reach only callback, never the external listener.
            callback.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            callback.onAdClosed();
        }

        @Override
        public void onAdOpened() {
            callback.onAdOpened();
        }
    };

    public InterstitialAdWrapper2(InterstitialAd interstitialAd, AdShowListener2 callback) {
        this.interstitialAd = interstitialAd;
        this.callback = callback;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setExternalListener(AdEventCallback2 listener) {
        externalListener = listener;
    }
}
