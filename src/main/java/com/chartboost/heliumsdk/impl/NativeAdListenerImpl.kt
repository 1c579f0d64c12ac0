package com.chartboost.heliumsdk.impl

import com.applovin.mediation.MaxReward
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import org.json.JSONObject

/**
 * 原生广告监听器
 */
class NativeAdListenerImpl(private val position: Int) : ReportTracker {
    /**
     * Invoked when the native ad view is clicked.
     */
    override fun onAdClicked(natAd: AdUnitState, zoneId: String){
        NativeAdUtils.checkNativeAd("", natAd, "", zoneId)
        BridgeRouter.instance.GameBridge?.on(
            StringFog.decrypt(""),
            position,
            ""
        )
    }

    /**
     * Invoked when native ad view is displayed on screen for the first time.
     */
    override fun onAdDisplayed(natAd: AdUnitState, zoneId: String){
        NativeAdUtils.checkNativeAd("", natAd, "", zoneId)
        BridgeRouter.instance.GameBridge?.on(
            StringFog.decrypt(""),
            position,
            ""
        )
    }

    /**
     * Invoked when native ad view is closed.
     */
    override fun onAdClosed(natAd: AdUnitState, zoneId: String){
        NativeAdUtils.checkNativeAd("", natAd, "", zoneId)
        BridgeRouter.instance.GameBridge?.on(
            StringFog.decrypt(""),
            position,
            ""
        )
    }

    /**
     * Invoked on load failure.
     */
    override fun onAdLoadFailed(natAd: AdUnitState, error: ErrorInfo, zoneId: String){
    }

    /**
     * Invoked when a native ad is shown.
     */
    override fun onAdImpression(natAd: AdUnitState, zoneId: String){
        NativeAdUtils.checkNativeAd("", natAd, "", zoneId)
        BridgeRouter.instance.GameBridge?.on(
            StringFog.decrypt(""),
            position,
            ""
        )
    }

    /**
     * Invoked when a interstitial show failed.
     */
    override fun onAdShowFailed(natAd: AdUnitState, error: ErrorInfo, zoneId: String){
        BridgeRouter.instance.GameBridge?.on(
            StringFog.decrypt(""),
            position,
            error.errorMsg
        )
    }

    /**
     * Invoked when a native ad is expanded.
     */
    override fun onAdExpanded(natAd: AdUnitState, zoneId: String){
        NativeAdUtils.checkNativeAd("", natAd, "", zoneId)
        BridgeRouter.instance.GameBridge?.on(
            StringFog.decrypt(""),
            position,
            ""
        )
    }

    /**
     * Invoked when a native ad is collapsed.
     */
    override fun onAdCollapsed(natAd: AdUnitState, zoneId: String){
        NativeAdUtils.checkNativeAd("", natAd, "", zoneId)
        BridgeRouter.instance.GameBridge?.on(
            StringFog.decrypt(""),
            position,
            ""
        )
    }

    /**
     * Invoked when when the user should be granted the reward.
     *
     * @param natAd the associated native ad object
     * @param maxAd the reward to be granted
     */
    override fun onUserRewarded(natAd: AdUnitState, maxAd: NativeReward, zoneId: String) {
        val jsonReward = JSONObject()
        if (maxAd is MaxReward){
            Logger7.log(StringFog.decrypt(""), "${StringFog.decrypt("")}${position}${StringFog.decrypt("")}${maxAd.label}${StringFog.decrypt("")}${maxAd.amount}]")
            jsonReward.put(StringFog.decrypt(""), maxAd.label)
            jsonReward.put(StringFog.decrypt(""), maxAd.amount)
        } else {
            jsonReward.put(StringFog.decrypt(""), 0)
            jsonReward.put(StringFog.decrypt(""), "")
        }

        BridgeRouter.instance.GameBridge?.on(
            StringFog.decrypt(""),
            position,
            jsonReward.toString()
        )

    }
}
