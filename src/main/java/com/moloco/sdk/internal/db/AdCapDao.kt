package com.moloco.sdk.internal.db

import com.chartboost.heliumsdk.impl.CapRecord

/** The ad caps' store: a placement's shows counted in their day and hour windows. */
interface AdCapDao {
    /** The placement's record, or null when none was kept. */
    suspend fun getRecord(placementId: String): CapRecord?

    /** Counts one show of the placement at [time] (ms). */
    suspend fun recordShow(placementId: String, time: Long)
}
