package com.chartboost.heliumsdk.impl

import android.content.Context
import com.bytedance.sdk.openadsdk.core.cache.StringFog

class AdUnitController(context: Context) : BaseAdTracker() {

    init {
        setAdStorage(AdStorage(context, StringFog.decrypt("")))
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getLogTag(): String {
        return StringFog.decrypt("")
    }

    override fun logAdRequest(adUnitId: String) {
        EventLogger2.logEvent(
            StringFog.decrypt(""), adUnitId, getAdStorage().getCount(adUnitId)
        )
    }

    override fun onCooldownExpired(adUnitId: String) {
        val showCount: Int = getAdStorage().getShowCount(adUnitId, -1)
        val clickCount: Int = getAdStorage().getClickCount(adUnitId, -1)
        logMessage(
            java.lang.StringBuilder()
                .append("").append(clickCount)
                .append(StringFog.decrypt("")).append(showCount).toString()
        )
    }

    override fun reportBlock(
        adUnitId: String,
        blockReason: Int,
        blockIndex: Int,
        fbShowedTims: Int,
        fbClickedTimes: Int
    ) {
        EventLogger2.logEventWithParams(
            StringFog.decrypt(""), adUnitId, blockReason, blockIndex, fbShowedTims,
            fbClickedTimes
        )
    }

    override fun evaluateMonitor(adUnitId: String, monitorBean: MonitorConfig.AdPolicyConfig?): Int {
        setState(0)
        // Values missing from the monitor config fall back to built-in defaults
        setCooldownMinutes(monitorBean?.getFnReqCdT() ?: 5)
        setMaxCount(monitorBean?.getFnMaxC() ?: 80)
        setRequiredCount(monitorBean?.getFnRecentC() ?: 10)
        setFillThreshold(monitorBean?.getFnClickR() ?: 30)
        setState(evaluateRequest(adUnitId))
        return getState()
    }
}
