package com.chartboost.heliumsdk.impl

import com.applovin.mediation.MaxReward
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import org.json.JSONObject

class PositionedNativeAdListener(private val position: Int) : NativeAdListener3 {
    override fun onAdLoaded(natAd: NativeAd2, zoneId: String) {
        logInfo(StringFog.decrypt(""), StringFog.decrypt(""))

        BridgeRouter.instance.gameBridge?.trackEvent(StringFog.decrypt(""), position, "");
    }

    override fun onAdLoadFailed(natAd: NativeAd2, error: ErrorInfo, zoneId: String) {
    }

    override fun onAdShown(natAd: NativeAd2, zoneId: String) {
        logInfo(StringFog.decrypt(""), StringFog.decrypt(""))

        BridgeRouter.instance.gameBridge?.trackEvent(StringFog.decrypt(""), position, "");
    }

    override fun onNativeAdShown(natAd: NativeAd2, zoneId: String) {
        logInfo(StringFog.decrypt(""), StringFog.decrypt(""))

        BridgeRouter.instance.gameBridge?.trackEvent(StringFog.decrypt(""), position, "")
    }

    override fun onAdShowFailed(natAd: NativeAd2, error: ErrorInfo, zoneId: String) {
        logInfo(StringFog.decrypt(""), StringFog.decrypt(""))

        BridgeRouter.instance.gameBridge?.trackEvent(StringFog.decrypt(""), position, error.errorMsg)
    }

    override fun onAdClicked(natAd: NativeAd2, zoneId: String) {
        logInfo(StringFog.decrypt(""), StringFog.decrypt(""))

        BridgeRouter.instance.gameBridge?.trackEvent(StringFog.decrypt(""), position, "")
    }

    override fun onAdClosed(natAd: NativeAd2, zoneId: String) {
        logInfo(StringFog.decrypt(""), StringFog.decrypt(""))

        BridgeRouter.instance.gameBridge?.trackEvent(StringFog.decrypt(""), position, "")
    }

    override fun onNativeAdClicked(natAd: NativeAd2, zoneId: String) {
        logInfo(StringFog.decrypt(""), StringFog.decrypt(""))
        BridgeRouter.instance.gameBridge?.trackEvent(StringFog.decrypt(""), position, "")
    }

    override fun onNativeAdRewarded(natAd: NativeAd2, maxAd: NativeReward, zoneId: String) {
        logInfo(StringFog.decrypt(""), StringFog.decrypt(""))

        val rewardContent = JSONObject()
        if (maxAd is MaxReward) {
            logInfo(StringFog.decrypt(""), """${StringFog.decrypt("")}$position${StringFog.decrypt("")}${maxAd.label}${StringFog.decrypt("")}${maxAd.amount}]""")
            rewardContent.put(StringFog.decrypt(""), maxAd.label)
            rewardContent.put(StringFog.decrypt(""), maxAd.amount)
        } else {
            rewardContent.put(StringFog.decrypt(""), 0)
            rewardContent.put(StringFog.decrypt(""), "")
        }

        BridgeRouter.instance.gameBridge?.trackEvent(StringFog.decrypt(""), position, rewardContent.toString());
    }
}
