/*
 * Stores the ad's unit name in a Bundle under the given key, then returns a separately decrypted
 * string.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.core.cache.StringFog;

public final class BundleKeyResolver {
    public static String putAdUnitName(BiddingAd ad, Bundle bundle, String key, String encryptedValue) {
        bundle.putString(key, ad.getAdUnitName());
        return StringFog.decrypt(encryptedValue);
    }
}
