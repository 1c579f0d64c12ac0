/*
 * Decides for each ad unit whether a request should be blocked, using counters kept in adStorage.
 * Shows and clicks arrive through onAdShown and onAdClicked. evaluateRequest then checks them in
 * turn against attemptLimit, a cooldown window and a click-to-show percentage. A block sets state
 * and calls startLoad, which stamps the cooldown start and passes the counts to reportBlock.
 * adStorage is lateinit, so it must be assigned before any of these methods run.
 */
package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog

abstract class BaseAdTracker : AdListener2 {

    lateinit var adStorage: AdStorage
    var cooldownMinutes: Int = 0
    var fillThreshold: Int = 0
    /**
     * A value below 1 turns the recent-show check off, since the range 1..attempts can then never
     * contain it.
     */
    var attemptLimit: Int = 0
    var requiredCount: Int = 0

    // Block reason passed to reportBlock; 0 means not blocked
    var state: Int = 0

    abstract fun reportBlock(
        adUnitID: String,
        blockReason: Int,
        blockIndex: Int,
        fbShowedTims: Int,
        fbClickedTimes: Int
    )

    abstract fun getLogTag(): String

    open fun onCooldownActive(adUnitID: String) {
    }

    open fun onCooldownExpired(adUnitID: String) {
    }

    /**
     * Callers set state before calling this, so the reportBlock call below fires. The block time
     * stamped here is the cooldown start that evaluateRequest reads.
     */
    protected fun startLoad(adUnitID: String) {
        adStorage.increaseBlockIndex(adUnitID)
        adStorage.setBlockTime(adUnitID, System.currentTimeMillis())
        val requests = adStorage.getBlockIndex(adUnitID)
        val attempts = adStorage.getShowCount(adUnitID)
        val fills = adStorage.getClickCount(adUnitID)

        if (state != 0) {
            reportBlock(adUnitID, state, requests, attempts, fills)
        }

        // This only builds a log line; a stored time of 0 gets a fixed text instead of a formatted
        // date.
        if (SdkManager.logEnabled) {
            val cooldown = adStorage.getBlockTime(adUnitID)
            val cooldownTime = if (cooldown == 0L) {
                StringFog.decrypt("")
            } else {
                val pattern = StringFog.decrypt("")
                TimeUtils.formatDate(TimeUtils.parseMillisToDate(cooldown, pattern), pattern)
            }
            logMessage("[$adUnitID$requests" + StringFog.decrypt("") + cooldownTime)
        }
    }

    override fun onAdClicked(adUnitID: String) {
        if (!isEnabled()) {
            return
        }
        val clicks = adStorage.addClickCount(adUnitID, 1)
        logMessage(adUnitID + StringFog.decrypt("") + clicks)
    }
    override fun onAdShown(adUnitID: String) {
        if (!isEnabled()) {
            return
        }
        val attempts = adStorage.addShowCount(adUnitID, 1)
        // Each show raises both the total and the recent count by one, but only the recent count
        // is compared with attemptLimit.
        val fills = adStorage.addRecentShowCount(adUnitID, 1)
        logMessage("$adUnitID$attempts" + StringFog.decrypt("") + fills)
    }
    /**
     * Returns 0 to allow, 1 when the recent-show limit is hit, and 2 for an active cooldown or a
     * high click rate. When isEnabled() is false, it returns the previous state unchanged.
     */
    protected fun evaluateRequest(adUnitID: String): Int {
        if (!isEnabled()) {
            return state
        }
        state = 0
        val attempts = adStorage.getRecentShowCount(adUnitID)
        logMessage("$adUnitID$attempts" + StringFog.decrypt("") + attemptLimit)
        if (attemptLimit in 1..attempts) {
            logMessage(StringFog.decrypt(""))
            state = 1
            startLoad(adUnitID)
            return state
        }
        val cooldownStart = adStorage.getBlockTime(adUnitID)
        val now = System.currentTimeMillis()
        if (SdkManager.logEnabled) {
            val cooldownTime = if (cooldownStart == 0L) {
                StringFog.decrypt("")
            } else {
                val pattern = StringFog.decrypt("")
                TimeUtils.formatDate(TimeUtils.parseMillisToDate(cooldownStart, pattern), pattern)
            }
            val pattern = StringFog.decrypt("")
            logMessage(
                adUnitID + StringFog.decrypt("") + cooldownTime + StringFog.decrypt("") +
                    TimeUtils.formatDate(TimeUtils.parseMillisToDate(now, pattern), pattern) +
                    StringFog.decrypt("") + cooldownMinutes + StringFog.decrypt("")
            )
        }
        if (cooldownStart != 0L) {
            // Multiplying by a Long keeps the sum in Long. For example, 30 minutes gives a window
            // of 1,800,000 ms after the stamped start.
            if (now < cooldownStart + cooldownMinutes * 60_000L) {
                logMessage(StringFog.decrypt(""))
                state = 2
                onCooldownActive(adUnitID)
                return state
            }
            // An expired window is cleared, so later calls skip this branch until startLoad stamps
            // a new time.
            adStorage.setBlockTime(adUnitID, 0L)
            logMessage(StringFog.decrypt(""))
            onCooldownExpired(adUnitID)
        }
        val viewTarget = adStorage.getShowCount(adUnitID)
        logMessage("$adUnitID$viewTarget" + StringFog.decrypt("") + requiredCount)
        if (viewTarget < requiredCount) {
            return state
        }
        val clicks = adStorage.getClickCount(adUnitID)
        // The percentage is truncated: 3 clicks over 20 shows gives 15, which blocks when
        // fillThreshold is 15 or less. With requiredCount 0 and no shows, 0/0 is NaN, and toInt
        // turns it into 0.
        val fillRate = (clicks.toFloat() / viewTarget * 100).toInt()
        logMessage(
            adUnitID + StringFog.decrypt("") + "$clicks/$viewTarget$fillRate" +
                StringFog.decrypt("") + fillThreshold
        )
        if (fillRate >= fillThreshold) {
            logMessage(StringFog.decrypt(""))
            state = 2
            startLoad(adUnitID)
            return state
        }
        return state
    }
    fun logMessage(message: String) {
        SdkManager.logDebug(getLogTag() + message, StringFog.decrypt(""))
    }
    /**
     * Always returns 0, whatever the config.
     */
    override fun evaluateMonitor(adUnitID: String, monitorBean: AdUnitConfig.AdPolicyConfig?): Int {
        return 0
    }
}
