/* Stand-in for the Pangle SDK (not served): the start settings; they are kept, none changes the stand-in. */
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final PAGConfig config = new PAGConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appIcon(int icon) {
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder setChildDirected(int childDirected) {
            return this;
        }

        public PAGConfig build() {
            return config;
        }
    }
}
