/* Stand-in for the Bigo Ads SDK (not served): an interstitial ad; a show reports opened, the impression, then closed. */
package sg.bigo.ads.api;

public class InterstitialAd extends Ad<AdInteractionListener> {
    public void show() {
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdImpression();
            listener.onAdClosed();
        }
    }
}
