/* Stand-in for the Pangle SDK (not served): an app-open ad. A load is answered as {@link PAGSdk} was set; a show reports
 * shown at once, then dismissed a second later (when the user would close it). */
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.api.PAGBidAd;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGAppOpenAd extends PAGBidAd {
    private PAGAppOpenAdInteractionListener listener;

    public static void loadAd(String slotId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener loadListener) {
        PAGSdk.answer(new PAGAppOpenAd(), loadListener);
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (listener != null) {
            listener.onAdShowed();
            final PAGAppOpenAdInteractionListener shown = listener;
            new Handler(Looper.getMainLooper()).postDelayed(shown::onAdDismissed, 1000);
        }
    }
}
