/*
 * Forwards native ad events for one fixed position to the game bridge. Each handled callback
 * writes a log entry and then, if GameBridge is non-null, calls on with an event name, the
 * position and a payload string. Most payloads are empty strings, a show failure sends the error
 * message, and a reward sends a serialized JSON object. When GameBridge is null, the ?. call skips
 * the forward and only the log entry remains.
 */
package com.chartboost.heliumsdk.impl

import com.applovin.mediation.MaxReward
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import org.json.JSONObject

/**
 * position is set at construction and sent with every forwarded event, so events from listeners at
 * different positions can be told apart by that argument.
 */
class PositionedNativeAdListener(private val position: Int) : NativeAdListener3 {
    override fun onAdLoaded(natAd: AdUnitState, zoneId: String) {
        Logger7.log(StringFog.decrypt(""), StringFog.decrypt(""))

        BridgeRouter.instance.GameBridge?.on(StringFog.decrypt(""), position, "");
    }

    override fun onAdLoadFailed(natAd: AdUnitState, error: ErrorInfo, zoneId: String) {
    }

    override fun onAdShown(natAd: AdUnitState, zoneId: String) {
        Logger7.log(StringFog.decrypt(""), StringFog.decrypt(""))

        BridgeRouter.instance.GameBridge?.on(StringFog.decrypt(""), position, "");
    }

    override fun onNativeAdShown(natAd: AdUnitState, zoneId: String) {
        Logger7.log(StringFog.decrypt(""), StringFog.decrypt(""))

        BridgeRouter.instance.GameBridge?.on(StringFog.decrypt(""), position, "")
    }

    override fun onAdShowFailed(natAd: AdUnitState, error: ErrorInfo, zoneId: String) {
        Logger7.log(StringFog.decrypt(""), StringFog.decrypt(""))

        // Unlike the other events, the payload here is the failure's errorMsg instead of an empty
        // string.
        BridgeRouter.instance.GameBridge?.on(StringFog.decrypt(""), position, error.errorMsg)
    }

    override fun onAdClicked(natAd: AdUnitState, zoneId: String) {
        Logger7.log(StringFog.decrypt(""), StringFog.decrypt(""))

        BridgeRouter.instance.GameBridge?.on(StringFog.decrypt(""), position, "")
    }

    override fun onAdClosed(natAd: AdUnitState, zoneId: String) {
        Logger7.log(StringFog.decrypt(""), StringFog.decrypt(""))

        BridgeRouter.instance.GameBridge?.on(StringFog.decrypt(""), position, "")
    }

    override fun onNativeAdClicked(natAd: AdUnitState, zoneId: String) {
        Logger7.log(StringFog.decrypt(""), StringFog.decrypt(""))
        BridgeRouter.instance.GameBridge?.on(StringFog.decrypt(""), position, "")
    }

    override fun onNativeAdRewarded(natAd: AdUnitState, maxAd: NativeReward, zoneId: String) {
        Logger7.log(StringFog.decrypt(""), StringFog.decrypt(""))

        val rewardContent = JSONObject()
        // Only a MaxReward supplies a label and amount. Any other NativeReward still gets two
        // entries, a zero and an empty string, so a payload is always built.
        if (maxAd is MaxReward) {
            Logger7.log(StringFog.decrypt(""), """${StringFog.decrypt("")}$position${StringFog.decrypt("")}${maxAd.label}${StringFog.decrypt("")}${maxAd.amount}]""")
            rewardContent.put(StringFog.decrypt(""), maxAd.label)
            rewardContent.put(StringFog.decrypt(""), maxAd.amount)
        } else {
            rewardContent.put(StringFog.decrypt(""), 0)
            rewardContent.put(StringFog.decrypt(""), "")
        }

        // The JSON is sent as a string because on takes a string payload, the same as in every
        // other callback.
        BridgeRouter.instance.GameBridge?.on(StringFog.decrypt(""), position, rewardContent.toString());
    }
}
