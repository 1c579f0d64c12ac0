package com.moloco.sdk.internal.db

import com.chartboost.heliumsdk.impl.CapRecord

/** The ad caps' store: a placement's shows counted in their day and hour windows. */
interface Oj {
    /** The placement's record, or null when none was kept. */
    suspend fun Oj(placementId: String): CapRecord?

    /** Counts one show of the placement at [time] (ms). */
    suspend fun bj0d40n0(placementId: String, time: Long)
}
