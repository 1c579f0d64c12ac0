/* Stand-in for the Bigo Ads SDK (not served): an interstitial ad's request: the slot it is for. */
package sg.bigo.ads.api;

public class InterstitialAdRequest {
    private String slotId;

    public String getSlotId() {
        return slotId;
    }

    public static class Builder {
        private final InterstitialAdRequest request = new InterstitialAdRequest();

        public Builder withSlotId(String slotId) {
            request.slotId = slotId;
            return this;
        }

        public InterstitialAdRequest build() {
            return request;
        }
    }
}
