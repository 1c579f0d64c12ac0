/* Stand-in for the Tex ad SDK (not served): what a rewarded ad reports. */
package com.texad.android.api.listener;

import com.texad.android.api.TexRewardedAd;
import com.texad.android.api.error.TexError;

public interface TexRewardAdListener {
    void onAdClicked(TexRewardedAd ad);

    void onAdHidden(TexRewardedAd ad);

    void onAdLoadFailed(String zoneID, TexError error);

    void onAdLoaded(TexRewardedAd ad);

    void onAdShowFailed(String zoneID, TexError error);

    void onAdShowed(TexRewardedAd ad);

    void onUserRewarded(TexRewardedAd ad);

    void onVideoComplete(TexRewardedAd ad);

    void onVideoStart(TexRewardedAd ad);
}
