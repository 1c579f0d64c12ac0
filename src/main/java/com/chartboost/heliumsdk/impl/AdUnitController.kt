/*
 * Specializes BaseAdTracker: it is always enabled, keeps its counts in an AdStorage created at
 * construction, and reports requests and blocks through EventLogger2. evaluateMonitor sets the
 * limits from the policy config, then asks the base class to evaluate the request. It keeps the
 * result in state and also returns it.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import com.bytedance.sdk.openadsdk.core.cache.StringFog

class AdUnitController(context: Context) : BaseAdTracker() {

    init {
        adStorage = AdStorage(context, StringFog.decrypt(""))
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getLogTag(): String {
        return StringFog.decrypt("")
    }

    override fun logAdRequest(adUnitId: String) {
        EventLogger2.logEvent(
            StringFog.decrypt(""), adUnitId, adStorage.getCount(adUnitId)
        )
    }

    /**
     * Both counts are read with -1 as the second argument, then joined into a single log message,
     * click count first.
     */
    override fun onCooldownExpired(adUnitId: String) {
        val showCount: Int = adStorage.getShowCount(adUnitId, -1)
        val clickCount: Int = adStorage.getClickCount(adUnitId, -1)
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

    override fun evaluateMonitor(adUnitId: String, monitorBean: AdUnitConfig.AdPolicyConfig?): Int {
        // state is reset to 0 first, so it holds 0 until evaluateRequest returns below.
        state = 0
        // Values missing from the monitor config fall back to built-in defaults
        cooldownMinutes = monitorBean?.fnReqCdT ?: 5
        // For example, a null monitorBean, or one whose fields are all null, gives limits of 5,
        // 80, 10 and 30.
        attemptLimit = monitorBean?.fnMaxC ?: 80
        requiredCount = monitorBean?.fnRecentC ?: 10
        fillThreshold = monitorBean?.fnClickR ?: 30
        // The same value is stored in state and returned, so callers and later reads of state
        // agree.
        state = evaluateRequest(adUnitId)
        return state
    }
}
