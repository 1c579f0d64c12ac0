/* Stand-in for the Bigo Ads SDK (not served): a splash ad; shown in a container, it reports the impression, then its end. */
package sg.bigo.ads.api;

import android.view.ViewGroup;

public class SplashAd extends Ad<SplashAdInteractionListener> {
    public void showInAdContainer(ViewGroup container) {
        if (listener != null) {
            listener.onAdImpression();
            listener.onAdFinished();
        }
    }
}
