package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/** Stand-in for Google Mobile Ads (not served as a jar): an interstitial ad (see {@link FullScreenAd}). */
public class InterstitialAd extends FullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        answer(new InterstitialAd(adUnitId), loadCallback);
    }

    public void show(Activity activity) {
        present(activity, null);
    }
}
