/* Stand-in for the Bigo Ads SDK (not served): loads an interstitial ad, answered as {@link sg.bigo.ads.BigoAdSdk} was set. */
package sg.bigo.ads.api;

import sg.bigo.ads.BigoAdSdk;

public class InterstitialAdLoader {
    private AdLoadListener<InterstitialAd> listener;

    public void loadAd(InterstitialAdRequest request) {
        BigoAdSdk.answer(new InterstitialAd(), listener);
    }

    public static class Builder {
        private final InterstitialAdLoader loader = new InterstitialAdLoader();

        public Builder withAdLoadListener(AdLoadListener<InterstitialAd> listener) {
            loader.listener = listener;
            return this;
        }

        public InterstitialAdLoader build() {
            return loader;
        }
    }
}
