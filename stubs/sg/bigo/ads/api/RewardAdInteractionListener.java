/* Stand-in for the Bigo Ads SDK (not served): what a shown rewarded ad reports: also the reward. */
package sg.bigo.ads.api;

public interface RewardAdInteractionListener extends AdInteractionListener {
    void onAdRewarded();
}
