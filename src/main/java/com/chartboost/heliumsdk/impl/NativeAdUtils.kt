package com.chartboost.heliumsdk.impl

object NativeAdUtils {
    // Only the generated null checks of the non-null parameters run here.
    @JvmStatic
    fun checkNativeAd(
        adId: String,
        ad: AdUnitState,
        networkName: String,
        expectedNetworkName: String
    ) {
    }
}
