package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served as a jar): the callback of a full-screen ad's load. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
