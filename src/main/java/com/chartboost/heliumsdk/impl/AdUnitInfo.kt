package com.chartboost.heliumsdk.impl

import android.os.Bundle

/**
 * Describes the parameters of an ad unit.
 */
interface AdUnitInfo {
    /**
     * Identifier of the ad unit.
     */
    val adUnitId: String

    /**
     * Name of the ad unit.
     */
    val adUnitName: String

    /**
     * Whether the ad unit is rewarded.
     */
    val isRewarded: Boolean

    /**
     * The extras of the ad unit.
     */
    val extras: Bundle

    /**
     * The optional [AdUnitConfig.AdPolicyConfig] of this ad unit, if any.
     */
    val error: AdUnitConfig.AdPolicyConfig?
}
