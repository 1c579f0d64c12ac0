/* Stand-in for the Pangle SDK (not served): a rewarded ad. A load is answered as {@link PAGSdk} was set; a show reports
 * shown at once, then dismissed a second later (when the user would close it); the reward of the fill that answered its load
 * comes with the show. */
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.api.PAGBidAd;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGRewardedAd extends PAGBidAd {
    private PAGRewardedAdInteractionListener listener;
    private final PAGRewardItem reward = PAGSdk.reward();

    public static void loadAd(String slotId, PAGRewardedRequest request, PAGRewardedAdLoadListener loadListener) {
        PAGSdk.answer(new PAGRewardedAd(), loadListener);
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (listener != null) {
            listener.onAdShowed();
            listener.onUserEarnedReward(reward);
            final PAGRewardedAdInteractionListener shown = listener;
            new Handler(Looper.getMainLooper()).postDelayed(shown::onAdDismissed, 1000);
        }
    }
}
