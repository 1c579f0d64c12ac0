/* Stand-in for ironSource AdQuality (not served): its start's settings. */
package com.ironsource.adqualitysdk.sdk;

public class ISAdQualityConfig {
    private final ISAdQualityLogLevel logLevel;
    private final ISAdQualityInitListener initListener;

    private ISAdQualityConfig(ISAdQualityLogLevel logLevel, ISAdQualityInitListener initListener) {
        this.logLevel = logLevel;
        this.initListener = initListener;
    }

    public ISAdQualityInitListener getAdQualityInitListener() {
        return initListener;
    }

    public static class Builder {
        /**
         * The log level is stored but nothing reads it in this stub, whereas the real SDK sets its
         * logging by it.
         */
        private ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.NONE;
        private ISAdQualityInitListener initListener;

        public Builder setLogLevel(ISAdQualityLogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setAdQualityInitListener(ISAdQualityInitListener listener) {
            initListener = listener;
            return this;
        }

        public ISAdQualityConfig build() {
            return new ISAdQualityConfig(logLevel, initListener);
        }
    }
}
