/*
 * Base for ad-load listeners: subclasses receive loaded ads through onAdsLoaded, and
 * handleAdFailure reports a failed load to the event tracker and logs a warning, except when the
 * request is marked offline.
 */
package com.chartboost.heliumsdk.impl;

import com.cloud.hisavana.sdk.R;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.List;

public abstract class AdLoadCallback extends AdListener3 {

    public abstract void onAdsLoaded(List<AdsDTO> list);

    public void handleAdFailure(List<AdsDTO> list, TaErrorCode errorCode, AdxImpBean adxImpBean) {
        // Failures of offline ads are not reported.
        if (adxImpBean == null || !adxImpBean.offlineAd) {
            // An empty list reaches the tracker as null, the same as a missing list.
            List<AdsDTO> ads = null;
            if (list != null && list.size() > 0) {
                ads = list;
            }
            SspEventTracker.track(ads, errorCode, adxImpBean);
            Logger6.log(AppContextHolder2.getInstance().getContext().getString(R.string.Ny4W8n), Logger6.LEVEL_WARN);
        }
    }
}
