package com.chartboost.heliumsdk.impl

import android.content.Context
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import com.chartboost.heliumsdk.impl.AdMonitorConfig.AdPolicyConfig

internal class AdCacheManager2(context: Context) : BaseAdTracker() {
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
        state = 0
        coolDownTime = mMonitorBean?.getCooldownMinutesValue() ?: 5
        mMaxCount = mMonitorBean?.getAdmMaxC() ?: 10
        requiredAmount = mMonitorBean?.getAdmRecentC() ?: 10
        ctr = mMonitorBean?.getAdmClickRValue() ?: 30

        state = evaluateRequest(adUnitID)

        return state
    }

    override fun onAdImpression(adUnitID: String) {
        super.onAdImpression(adUnitID)
    }

    override fun onCooldownExpired(id: String) {
        val showTm = adStorage.getImpressionCount(id, -1)
        val clickTm = adStorage.getClickCount(id, -1)
        logMessage(StringFog.decrypt("")+clickTm+StringFog.decrypt("")+showTm)
    }

    override fun getLogTag(): String {
        return StringFog.decrypt("")
    }

    override fun logAdRequest(id: String){
        val count = adStorage.getAdCount(id)
        EventLogger2.logEvent(StringFog.decrypt(""), id, count)
    }

    override val isReportingEnabled: Boolean
        get() {
            return true
        }

    init{
        adStorage = AdStorage(context, StringFog.decrypt(""))
    }
}
