package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served as a jar): the legacy interstitial's listener. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
