/* Stand-in for the Bigo Ads SDK (not served): the start settings; they are kept, none changes the stand-in. */
package sg.bigo.ads.api;

import java.util.HashMap;
import java.util.Map;

public final class AdConfig {
    private String appId;
    private final Map<String, String> extras = new HashMap<>();

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final AdConfig config = new AdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            config.extras.put(key, value);
            return this;
        }

        public AdConfig build() {
            return config;
        }
    }
}
