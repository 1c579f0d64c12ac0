/* Stand-in for the Bigo Ads SDK (not served): loads a native ad, answered as {@link sg.bigo.ads.BigoAdSdk} was set. */
package sg.bigo.ads.api;

import sg.bigo.ads.BigoAdSdk;

public class NativeAdLoader {
    private AdLoadListener<NativeAd> listener;

    public void loadAd(NativeAdRequest request) {
        BigoAdSdk.answer(new NativeAd(), listener);
    }

    public static class Builder {
        private final NativeAdLoader loader = new NativeAdLoader();

        public Builder withAdLoadListener(AdLoadListener<NativeAd> listener) {
            loader.listener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return loader;
        }
    }
}
