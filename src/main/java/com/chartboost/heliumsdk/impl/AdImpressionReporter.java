/*
 * When a non-null ad is reported as impressed, it gets a fresh click id and its show-tracking URLs
 * are dispatched with a touch point whose coordinates are all zero and whose size is the ad
 * image's width and height.
 */
package com.chartboost.heliumsdk.impl;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

public class AdImpressionReporter implements ViewabilityTracker.Listener<AdsDTO> {
    public void onImpressed(AdsDTO adsDTO) {
        if (adsDTO != null) {
            DownUpPoint downUpPoint = new DownUpPoint(0f, 0f, 0f, 0f, adsDTO.getImageWidth().intValue(), adsDTO.getImageHeight().intValue());
            adsDTO.setClickid(UniqueIdGenerator.generateId());
            TrackingUrlDispatcher.dispatch(adsDTO.getShowTrackingUrls(), adsDTO, downUpPoint);
        }
    }
}
