/*
 * Configures BaseAdTracker's request-limiting fields from an AdPolicyConfig and reports tracking
 * events through EventLogger2 and the base logMessage. configureFromMonitor must run to apply a
 * config, while evaluateMonitor only re-evaluates with the fields already set. The AdStorage
 * instance is created in the init block.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import com.chartboost.heliumsdk.impl.AdUnitConfig.AdPolicyConfig

class AdCacheManager2(context: Context) : BaseAdTracker() {
    override fun reportBlock(
        adUnitID: String,
        blockReason: Int,
        blockIndex: Int,
        fbShowedTims: Int,
        fbClickedTimes: Int,
    ) {
        EventLogger2.logEventWithParams(
            StringFog.decrypt(""),
            adUnitID,
            blockReason,
            blockIndex,
            fbShowedTims,
            fbClickedTimes
        )
    }

    override fun evaluateMonitor(adUnitID: String, monitorBean: AdPolicyConfig?): Int {
        return evaluateRequest(adUnitID)
    }

    override fun configureFromMonitor(adUnitID: String, mMonitorBean: AdPolicyConfig?): Int {
        // state is cleared to 0 before the new limits are applied and the request is re-evaluated;
        // with a null config the limits become 5, 10, 10 and 30.
        state = 0
        cooldownMinutes = mMonitorBean?.admReqCdT ?: 5
        attemptLimit = mMonitorBean?.admMaxC ?: 10
        requiredCount = mMonitorBean?.admRecentC ?: 10
        fillThreshold = mMonitorBean?.admClickR ?: 30

        state = evaluateRequest(adUnitID)

        return state
    }

    override fun onAdShown(adUnitID: String) {
        super.onAdShown(adUnitID)
    }

    override fun onCooldownExpired(id: String) {
        // Both counts are read with -1 passed as the fallback argument.
        val showTm = adStorage.getShowCount(id, -1)
        val clickTm = adStorage.getClickCount(id, -1)
        logMessage(StringFog.decrypt("")+clickTm+StringFog.decrypt("")+showTm)
    }

    override fun getLogTag(): String {
        return StringFog.decrypt("")
    }

    override fun logAdRequest(id: String){
        val count = adStorage.getCount(id)
        EventLogger2.logEvent(StringFog.decrypt(""), id, count)
    }

    override fun isEnabled(): Boolean {
        return true
    }

    init{
        adStorage = AdStorage(context, StringFog.decrypt(""))
    }
}
