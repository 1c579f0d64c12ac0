package com.chartboost.heliumsdk.impl;

/** The ad SDK's configuration that {@link AdSdkConfig#buildConfig()} builds with its defaults. */
public final class AdConfig2 {

    private AdConfig2() {
    }

    public static final class Builder {
        public AdConfig2 build() {
            return new AdConfig2();
        }
    }
}
