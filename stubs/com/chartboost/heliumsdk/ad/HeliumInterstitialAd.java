/* Stand-in for the Chartboost Mediation SDK (not served): an interstitial (see HeliumFullscreenAd). */
package com.chartboost.heliumsdk.ad;

import android.content.Context;

public class HeliumInterstitialAd extends HeliumFullscreenAd {
    public HeliumInterstitialAd(Context context, String placementName, HeliumFullscreenAdListener listener) {
        super(placementName, listener, false);
    }
}
