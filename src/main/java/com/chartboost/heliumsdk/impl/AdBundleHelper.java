/*
 * Stores the ad's unit id in the bundle under the given key, then returns StringFog.decrypt of the
 * separate encoded value.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.core.cache.StringFog;

public final class AdBundleHelper {

    public static String putAdUnitId(
            BiddingAd biddingAd,
            Bundle bundle,
            String key,
            String encodedValue
    ) {
        bundle.putString(key, biddingAd.getAdUnitId());
        return StringFog.decrypt(encodedValue);
    }

}
