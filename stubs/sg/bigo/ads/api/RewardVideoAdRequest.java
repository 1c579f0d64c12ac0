/* Stand-in for the Bigo Ads SDK (not served): a rewarded video ad's request: the slot it is for. */
package sg.bigo.ads.api;

public class RewardVideoAdRequest {
    private String slotId;

    public String getSlotId() {
        return slotId;
    }

    public static class Builder {
        private final RewardVideoAdRequest request = new RewardVideoAdRequest();

        public Builder withSlotId(String slotId) {
            request.slotId = slotId;
            return this;
        }

        public RewardVideoAdRequest build() {
            return request;
        }
    }
}
