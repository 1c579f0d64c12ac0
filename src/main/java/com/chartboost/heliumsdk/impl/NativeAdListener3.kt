package com.chartboost.heliumsdk.impl

interface NativeAdListener3 : NativeAdListener2 {

    fun onNativeAdShown(natAd: NativeAd2, zoneId: String)


    fun onNativeAdClicked(natAd: NativeAd2, zoneId: String)


    fun onNativeAdRewarded(natAd: NativeAd2, natReward: NativeReward, zoneId: String)
}
