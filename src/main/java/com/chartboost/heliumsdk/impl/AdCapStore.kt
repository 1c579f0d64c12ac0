package com.chartboost.heliumsdk.impl

import com.moloco.sdk.internal.db.AdCapDao

/** A placement's shows: the count and start (ms) of its day window and of its hour window. */
data class CapRecord(
    val placementId: String,
    val dayCount: Int = 0,
    val dayStart: Long? = null,
    val hourCount: Int = 0,
    val hourStart: Long? = null,
)

object Clock {
    fun now(): Long = System.currentTimeMillis()
}

/** The ad caps' database, kept in memory for the run. */
object DatabaseProvider {
    private val database = AdCapDatabase()

    fun getDatabase(): AdCapDatabase = database
}

class AdCapDatabase {
    private val adCapDao = MemoryAdCapDao()

    fun adCapDao(): AdCapDao = adCapDao
}

/** Counts shows per placement; a window that is over (or not started) starts again at the show. */
class MemoryAdCapDao : AdCapDao {
    private val records = HashMap<String, CapRecord>()

    override suspend fun getRecord(placementId: String): CapRecord? = synchronized(records) { records[placementId] }

    override suspend fun recordShow(placementId: String, time: Long) = synchronized(records) {
        val record = records[placementId] ?: CapRecord(placementId)
        val dayOver = record.dayStart == null || time - record.dayStart >= 24 * 60 * 60 * 1000L
        val hourOver = record.hourStart == null || time - record.hourStart >= 60 * 60 * 1000L
        records[placementId] = CapRecord(
            placementId,
            if (dayOver) 1 else record.dayCount + 1,
            if (dayOver) time else record.dayStart,
            if (hourOver) 1 else record.hourCount + 1,
            if (hourOver) time else record.hourStart,
        )
    }
}
