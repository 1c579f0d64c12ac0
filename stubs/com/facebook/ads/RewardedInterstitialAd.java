// Stand-in for Meta Audience Network's RewardedInterstitialAd, which no registry serves: its
// load-config builder, with the members that RewardedInterstitialLoader calls.
package com.facebook.ads;

public class RewardedInterstitialAd {

    public interface RewardedInterstitialAdLoadConfigBuilder extends Ad.LoadConfigBuilder {
        Ad.LoadAdConfig build();

        Ad.LoadConfigBuilder withBid(String bidPayload);
    }
}
