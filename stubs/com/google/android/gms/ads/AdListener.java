package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served as a jar): the listener of the legacy interstitial, a banner and a native ad's load. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdSwipeGestureClicked() {
    }
}
