/* Stand-in for the Bigo Ads SDK (not served): a banner ad: a plain view that reports the impression when it is attached to
 * a window. */
package sg.bigo.ads.api;

import android.view.View;

import sg.bigo.ads.BigoAdSdk;

public class BannerAd extends Ad<AdInteractionListener> {
    private final View adView = new View(BigoAdSdk.getContext()) {
        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (listener != null) {
                listener.onAdImpression();
            }
        }
    };

    public View adView() {
        return adView;
    }
}
