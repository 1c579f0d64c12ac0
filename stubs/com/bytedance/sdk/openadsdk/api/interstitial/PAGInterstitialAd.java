/* Stand-in for the Pangle SDK (not served): an interstitial ad. A load is answered as {@link PAGSdk} was set; a show reports
 * shown at once, then dismissed a second later (when the user would close it). */
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.api.PAGBidAd;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGInterstitialAd extends PAGBidAd {
    private PAGInterstitialAdInteractionListener listener;

    public static void loadAd(String slotId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener loadListener) {
        PAGSdk.answer(new PAGInterstitialAd(), loadListener);
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (listener != null) {
            listener.onAdShowed();
            final PAGInterstitialAdInteractionListener shown = listener;
            new Handler(Looper.getMainLooper()).postDelayed(shown::onAdDismissed, 1000);
        }
    }
}
