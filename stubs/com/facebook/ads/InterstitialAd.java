// Stand-in for Meta Audience Network's InterstitialAd, which no registry serves: its load-config
// builder, with the members named as InterstitialLoadHelper calls them.
package com.facebook.ads;

public class InterstitialAd {

    public interface InterstitialAdLoadConfigBuilder extends Ad.LoadConfigBuilder {
        Ad.LoadAdConfig build_2();

        Ad.LoadConfigBuilder withBid_2(String bidPayload);
    }
}
