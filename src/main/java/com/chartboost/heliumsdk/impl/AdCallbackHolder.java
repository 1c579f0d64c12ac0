package com.chartboost.heliumsdk.impl;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

/** What an {@link InterstitialAdController} renders for: the ad to show and where its results go. */
public interface AdCallbackHolder {
    AdListener3 getAdListener();

    AdsDTO getAdBean();
}
