/*
 * Static pass-throughs to the interstitial ad load config builder: build finishes the
 * configuration and withBid attaches a bid response string, each forwarding to the builder's own
 * method. build carries a timing annotation with a 1 ms warn and 5 ms fail threshold.
 */
package com.chartboost.heliumsdk.impl;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.internal.bench.Benchmark;

public final class InterstitialLoadHelper {
    @Benchmark(
            failAtMillis = 5,
            warnAtMillis = 1
    )
    public static Ad.LoadAdConfig build(InterstitialAd.InterstitialAdLoadConfigBuilder builder) {
        return builder.build_2();
    }

    public static Ad.LoadConfigBuilder withBid(InterstitialAd.InterstitialAdLoadConfigBuilder builder, String bidResponse) {
        return builder.withBid_2(bidResponse);
    }
}
