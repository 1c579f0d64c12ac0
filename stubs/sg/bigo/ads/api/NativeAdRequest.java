/* Stand-in for the Bigo Ads SDK (not served): a native ad's request: the slot it is for. */
package sg.bigo.ads.api;

public class NativeAdRequest {
    private String slotId;

    public String getSlotId() {
        return slotId;
    }

    public static class Builder {
        private final NativeAdRequest request = new NativeAdRequest();

        public Builder withSlotId(String slotId) {
            request.slotId = slotId;
            return this;
        }

        public NativeAdRequest build() {
            return request;
        }
    }
}
