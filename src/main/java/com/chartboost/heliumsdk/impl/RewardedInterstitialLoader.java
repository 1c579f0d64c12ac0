/*
 * Static wrappers over the rewarded interstitial load-config builder: one applies a bid string,
 * the other builds the final load config.
 */
package com.chartboost.heliumsdk.impl;

import com.facebook.ads.Ad;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.internal.bench.Benchmark;

public final class RewardedInterstitialLoader {

    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static Ad.LoadConfigBuilder withBid(
            RewardedInterstitialAd.RewardedInterstitialAdLoadConfigBuilder builder,
            String str) {
        // Passes the bid straight to the builder and returns its Ad.LoadConfigBuilder, so more
        // settings can be chained.
        return builder.withBid(str);
    }

    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static Ad.LoadAdConfig buildLoadAdConfig(
            RewardedInterstitialAd.RewardedInterstitialAdLoadConfigBuilder builder) {
        // Builds from whatever state the builder holds, including any bid set through withBid.
        return builder.build();
    }
}
