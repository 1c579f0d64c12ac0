package com.chartboost.heliumsdk.impl

/**
 * The shared name mapper of the ad-source trackers ([AdNetworkTracker], [AdEventTracker2]) for networks
 * that they don't list: such a network keeps its lower-cased name, as [MediationTracker] keeps an
 * unrecognised adapter's.
 */
object NetworkNames {
    fun mapName(normalized: String): String = normalized
}
