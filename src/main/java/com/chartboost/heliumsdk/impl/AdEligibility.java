package com.chartboost.heliumsdk.impl;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

/**
 * Whether an ad may still be shown: it exists and its cache time (seconds from its fill; 0 for no
 * limit) has not run out.
 */
public final class AdEligibility {
    private AdEligibility() {
    }

    public static boolean isEligible(AdsDTO ad) {
        if (ad == null) {
            return false;
        }
        return ad.getCacheTime() <= 0 || System.currentTimeMillis() - ad.getFill_ts() < ad.getCacheTime() * 1000L;
    }
}
