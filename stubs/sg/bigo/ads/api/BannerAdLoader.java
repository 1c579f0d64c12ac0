/* Stand-in for the Bigo Ads SDK (not served): loads a banner ad, answered as {@link sg.bigo.ads.BigoAdSdk} was set. */
package sg.bigo.ads.api;

import sg.bigo.ads.BigoAdSdk;

public class BannerAdLoader {
    private AdLoadListener<BannerAd> listener;

    public void loadAd(BannerAdRequest request) {
        BigoAdSdk.answer(new BannerAd(), listener);
    }

    public static class Builder {
        private final BannerAdLoader loader = new BannerAdLoader();

        public Builder withAdLoadListener(AdLoadListener<BannerAd> listener) {
            loader.listener = listener;
            return this;
        }

        public BannerAdLoader build() {
            return loader;
        }
    }
}
