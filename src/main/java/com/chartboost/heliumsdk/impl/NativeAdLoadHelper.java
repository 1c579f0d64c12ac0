package com.chartboost.heliumsdk.impl;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.internal.bench.Benchmark;

/**
 * Helpers for building native ad load configurations.
 */
public final class NativeAdLoadHelper {
    @Benchmark(warnAtMillis = 1, failAtMillis = 5)
    public static Ad.LoadAdConfig buildAd(final NativeAdBase.NativeAdLoadConfigBuilder builder) {
        // A null builder throws NullPointerException here, since nothing is checked first.
        return builder.build_2();
    }

    /**
     * Set bid payload.
     *
     * @param bidPayload bid payload
     */
    public static com.facebook.ads.Ad.LoadConfigBuilder withBid(final NativeAdBase.NativeAdLoadConfigBuilder builder, final String bidPayload) {
        // The result of withBid_2 is returned as the builder type unchanged.
        return builder.withBid_2(bidPayload);
    }
}
