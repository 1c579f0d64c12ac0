// Stand-in for Meta Audience Network's NativeAdBase, which no registry serves: its load-config
// builder, with the members named as NativeAdLoadHelper calls them.
package com.facebook.ads;

public class NativeAdBase {

    public interface NativeAdLoadConfigBuilder extends Ad.LoadConfigBuilder {
        Ad.LoadAdConfig build_2();

        Ad.LoadConfigBuilder withBid_2(String bidPayload);
    }
}
