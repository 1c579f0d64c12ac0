package com.chartboost.heliumsdk.impl;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.core.cache.StringFog;

/** Puts a bidding ad's unit name into an adapter's bundle and gives the next key (see {@link AdBundleHelper}). */
public final class AdBundleHelper2 {

    public static String putAdUnitName(
            BiddingAd biddingAd,
            Bundle bundle,
            String key,
            String encodedValue
    ) {
        bundle.putString(key, biddingAd.getAdUnitName());
        return StringFog.decrypt(encodedValue);
    }

}
