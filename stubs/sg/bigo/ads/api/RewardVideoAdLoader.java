/* Stand-in for the Bigo Ads SDK (not served): loads a rewarded video ad, answered as {@link sg.bigo.ads.BigoAdSdk} was set. */
package sg.bigo.ads.api;

import sg.bigo.ads.BigoAdSdk;

public class RewardVideoAdLoader {
    private AdLoadListener<RewardVideoAd> listener;

    public void loadAd(RewardVideoAdRequest request) {
        BigoAdSdk.answer(new RewardVideoAd(), listener);
    }

    public static class Builder {
        private final RewardVideoAdLoader loader = new RewardVideoAdLoader();

        public Builder withAdLoadListener(AdLoadListener<RewardVideoAd> listener) {
            loader.listener = listener;
            return this;
        }

        public RewardVideoAdLoader build() {
            return loader;
        }
    }
}
