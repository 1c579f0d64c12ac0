// Stand-in for Meta Audience Network's internal interstitial API, which no registry serves: the two
// members, named as AdConfigFactory calls them, that hand out its config builders.
package com.facebook.ads.internal.api;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;

public interface InterstitialAdApi {
    Ad.LoadConfigBuilder buildLoadAdConfig_2();

    FullScreenAd.ShowConfigBuilder buildShowAdConfig_2();
}
