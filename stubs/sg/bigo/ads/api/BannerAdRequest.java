/* Stand-in for the Bigo Ads SDK (not served): a banner ad's request: the slot it is for and its sizes. */
package sg.bigo.ads.api;

public class BannerAdRequest {
    private String slotId;

    public String getSlotId() {
        return slotId;
    }

    public static class Builder {
        private final BannerAdRequest request = new BannerAdRequest();

        public Builder withSlotId(String slotId) {
            request.slotId = slotId;
            return this;
        }

        public Builder withAdSizes(AdSize... sizes) {
            return this;
        }

        public BannerAdRequest build() {
            return request;
        }
    }
}
