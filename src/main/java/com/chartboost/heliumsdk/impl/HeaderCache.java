package com.chartboost.heliumsdk.impl;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.List;

/**
 * Answers a loader's fallback with the best offline ad of its code seat, from {@link OfflineAdStore}.
 */
public class HeaderCache {
    private static final HeaderCache INSTANCE = new HeaderCache();

    public interface OfflineAdCallback {
        /** The ad, or null with the reason. */
        void onResult(AdsDTO offlineAd, String errorMessage);
    }

    public static HeaderCache getInstance() {
        return INSTANCE;
    }

    /** The code seat's highest-priced offline ad that is still eligible; bidding loads take it as well. */
    public void queryOfflineAd(String codeSeatId, boolean bidding, OfflineAdCallback callback) {
        AdsDTO best = null;
        String message = "no offline ad for " + codeSeatId;
        try {
            for (AdsDTO ad : OfflineAdStore.getInstance().query(codeSeatId)) {
                if (AdEligibility.isEligible(ad)) {
                    ad.setOfflineAd(true);
                    best = ad;
                    message = "";
                    break;
                }
                message = "offline ads of " + codeSeatId + " have expired";
            }
        } catch (RuntimeException e) {
            message = "offline ad query failed: " + e;
        }
        callback.onResult(best, message);
    }

    public void printOfflineAds(String codeSeatId) {
        List<AdsDTO> ads = OfflineAdStore.getInstance().query(codeSeatId);
        DefaultTagHolder.getInstance().log("ssp", "offline ads of " + codeSeatId + ": " + ads.size());
    }
}
