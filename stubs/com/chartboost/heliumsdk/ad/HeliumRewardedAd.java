/* Stand-in for the Chartboost Mediation SDK (not served): a rewarded ad (see HeliumFullscreenAd). */
package com.chartboost.heliumsdk.ad;

import android.content.Context;

public class HeliumRewardedAd extends HeliumFullscreenAd {
    public HeliumRewardedAd(Context context, String placementName, HeliumFullscreenAdListener listener) {
        super(placementName, listener, true);
    }
}
