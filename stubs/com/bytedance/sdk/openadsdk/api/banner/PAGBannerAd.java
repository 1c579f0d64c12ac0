/* Stand-in for the Pangle SDK (not served): a banner ad. A load is answered as {@link PAGSdk} was set, with a plain view;
 * the view reports shown when it is attached to a window. */
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.api.PAGBidAd;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGBannerAd extends PAGBidAd {
    private PAGBannerAdInteractionListener listener;
    private boolean destroyed;
    private final View bannerView = new View(PAGSdk.getContext()) {
        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (listener != null) {
                listener.onAdShowed();
            }
        }
    };

    public static void loadAd(String slotId, PAGBannerRequest request, PAGBannerAdLoadListener loadListener) {
        PAGSdk.answer(new PAGBannerAd(), loadListener);
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
