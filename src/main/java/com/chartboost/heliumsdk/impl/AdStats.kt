package com.chartboost.heliumsdk.impl

/** An ad unit's auction record: how often each provider type won, and the pools' sizes at the last auction. */
class AdStats {
    private val wins = HashMap<String, Int>()
    var lastPoolSizes: List<Int> = emptyList()
        private set

    fun record(
        adUnitId: String,
        providerType: String?,
        preBidPool: List<NativeAdController>?,
        biddingPool: List<NativeAdController>?,
        defaultPool: List<NativeAdController>?
    ) {
        val type = providerType ?: ""
        wins[type] = (wins[type] ?: 0) + 1
        lastPoolSizes = listOf(preBidPool?.size ?: 0, biddingPool?.size ?: 0, defaultPool?.size ?: 0)
        SdkManager.logDebug("$adUnitId $wins $lastPoolSizes")
    }

    fun getWins(providerType: String): Int = wins[providerType] ?: 0
}
