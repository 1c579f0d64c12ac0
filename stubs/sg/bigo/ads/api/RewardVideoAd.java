/* Stand-in for the Bigo Ads SDK (not served): a rewarded video ad; a show reports opened, the impression, the reward, then
 * closed. */
package sg.bigo.ads.api;

public class RewardVideoAd extends Ad<RewardAdInteractionListener> {
    public void show() {
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdImpression();
            listener.onAdRewarded();
            listener.onAdClosed();
        }
    }
}
