/* Stand-in for the Bigo Ads SDK (not served): loads a splash ad, answered as {@link sg.bigo.ads.BigoAdSdk} was set. */
package sg.bigo.ads.api;

import sg.bigo.ads.BigoAdSdk;

public class SplashAdLoader {
    private AdLoadListener<SplashAd> listener;

    public void loadAd(SplashAdRequest request) {
        BigoAdSdk.answer(new SplashAd(), listener);
    }

    public static class Builder {
        private final SplashAdLoader loader = new SplashAdLoader();

        public Builder withAdLoadListener(AdLoadListener<SplashAd> listener) {
            loader.listener = listener;
            return this;
        }

        public SplashAdLoader build() {
            return loader;
        }
    }
}
