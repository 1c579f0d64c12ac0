/*
 * Enforces show caps per placement over a rolling day and a rolling hour. getCount reads the
 * stored record through the DAO, drops counters whose window has lapsed, and returns how many
 * shows remain. run records one more show at the current time. The result is the smaller remainder
 * when both caps are set, the single remainder when one cap is set, and null when neither is.
 */
package com.chartboost.heliumsdk.impl

import com.moloco.sdk.internal.db.AdCapDao
import kotlinx.coroutines.withContext

internal class AdCapLimiter(
    private val placementId: String,
    private val dayCap: Int?,
    private val hourCap: Int?,
    private val adCapDao: AdCapDao
) : Executable {

    override suspend fun getCount(): Int? {
        val record = loadCapRecord()
        // A missing cap counts as zero here, but the when below ignores it. For example, dayCap 5
        // with dayCount 7 gives -2, which is clamped to 0.
        val dayRemain = (dayCap ?: 0) - record.dayCount
        val hourRemain = (hourCap ?: 0) - record.hourCount
        val safeDayRemain = if (dayRemain < 0) 0 else dayRemain
        val safeHourRemain = if (hourRemain < 0) 0 else hourRemain

        return when {
            dayCap != null && hourCap != null -> minOf(safeDayRemain, safeHourRemain)
            dayCap != null -> safeDayRemain
            hourCap != null -> safeHourRemain
            else -> null
        }
    }

    override suspend fun run() {
        withContext(getDefaultScope().coroutineContext) {
            adCapDao.recordShow(placementId, Clock.now())
        }
    }

    // Loads the stored record and drops day/hour counters whose window has expired
    // or whose start lies in the future.
    private suspend fun loadCapRecord(): CapRecord {
        val record = adCapDao.getRecord(placementId) ?: return CapRecord(placementId)

        val now = Clock.now()
        var dayStart = record.dayStart
        var dayCount = record.dayCount
        val originalHourStart = record.hourStart
        var hourStart = record.hourStart
        var hourCount = record.hourCount

        if (dayStart != null) {
            // A start later than now also resets the counter, as does an age of 86,400,000 ms or
            // more.
            if (dayStart > now || now - dayStart >= 24 * 60 * 60 * 1000L) {
                dayStart = null
                dayCount = 0
            }
        }

        if (originalHourStart != null) {
            if (originalHourStart > now || now - originalHourStart >= 60 * 60 * 1000L) {
                hourStart = null
                hourCount = 0
            }
        }

        return CapRecord(placementId, dayCount, dayStart, hourCount, hourStart)
    }
}
