/* Stand-in for the Tex ad SDK (not served): what an interstitial reports. */
package com.texad.android.api.listener;

import com.texad.android.api.TexInterstitialAd;
import com.texad.android.api.error.TexError;

public interface TexInterstitialAdListener {
    void onAdClicked(TexInterstitialAd ad);

    void onAdHidden(TexInterstitialAd ad);

    void onAdLoadFailed(String zoneID, TexError error);

    void onAdLoaded(TexInterstitialAd ad);

    void onAdShowed(TexInterstitialAd ad);

    void onAdShowFailed(String zoneID, TexError error);
}
