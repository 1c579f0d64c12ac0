package com.chartboost.heliumsdk.impl

/**
 * A show policy over ad units: it counts shows and clicks and answers, from a unit's policy config,
 * whether the unit is blocked (0: not blocked).
 */
interface AdListener2 {
    fun isEnabled(): Boolean

    fun onAdShown(adUnitID: String)

    fun onAdClicked(adUnitID: String)

    fun logAdRequest(adUnitId: String)

    fun evaluateMonitor(adUnitID: String, monitorBean: AdUnitConfig.AdPolicyConfig?): Int

    /** Takes the policy's limits from the config, then evaluates; by default the same as [evaluateMonitor]. */
    fun configureFromMonitor(adUnitID: String, monitorBean: AdUnitConfig.AdPolicyConfig?): Int =
        evaluateMonitor(adUnitID, monitorBean)
}
