package com.chartboost.heliumsdk.impl;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.core.cache.StringFog;

/** Puts a bidding ad's provider into an adapter's bundle and gives the next key (see {@link AdBundleHelper}). */
public final class AdBundleHelper3 {

    public static String putAdDetails(
            BiddingAd biddingAd,
            Bundle bundle,
            String key,
            String encodedValue
    ) {
        bundle.putString(key, biddingAd.getAdProviderName());
        return StringFog.decrypt(encodedValue);
    }

}
