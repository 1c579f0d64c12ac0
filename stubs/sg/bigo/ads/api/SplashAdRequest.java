/* Stand-in for the Bigo Ads SDK (not served): a splash ad's request: the slot it is for and the app's logo and name. */
package sg.bigo.ads.api;

public class SplashAdRequest {
    private String slotId;

    public String getSlotId() {
        return slotId;
    }

    public static class Builder {
        private final SplashAdRequest request = new SplashAdRequest();

        public Builder withSlotId(String slotId) {
            request.slotId = slotId;
            return this;
        }

        public Builder withAppLogo(int logo) {
            return this;
        }

        public Builder withAppName(String name) {
            return this;
        }

        public SplashAdRequest build() {
            return request;
        }
    }
}
