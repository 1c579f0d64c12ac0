/*
 * Keeps each ad unit's counters in one preferences file under keys made of a kind prefix plus the
 * ad unit id, so units never share a counter. Each add method reads, sums and writes back, then
 * returns the new total. A nonzero block time also resets the recent show count, so starting a
 * block and clearing recent shows happen together.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context

/**
 * A show policy's counters per ad unit, kept in a preferences file: requests, shows, recent shows (since
 * the last block began), clicks, blocks and the time the current block started.
 */
class AdStorage(context: Context, fileName: String) {
    private val prefs: Preferences = SharedPrefsProvider.getForFile(context, fileName)

    /**
     * Missing keys read as 0. For example, a stored 3 with count 2 writes and returns 5. A
     * negative count lowers the total.
     */
    private fun add(key: String, count: Int): Int {
        val value = prefs.getInt(key, 0) + count
        prefs.putInt(key, value)
        return value
    }

    fun getCount(adUnitId: String): Int = prefs.getInt("request_$adUnitId", 0)

    fun addCount(adUnitId: String, count: Int): Int = add("request_$adUnitId", count)

    /**
     * defValue is what comes back while no show count has been stored for the unit.
     */
    fun getShowCount(adUnitId: String, defValue: Int = 0): Int = prefs.getInt("show_$adUnitId", defValue)

    fun addShowCount(adUnitId: String, count: Int): Int = add("show_$adUnitId", count)

    fun getRecentShowCount(adUnitId: String): Int = prefs.getInt("recent_$adUnitId", 0)

    fun addRecentShowCount(adUnitId: String, count: Int): Int = add("recent_$adUnitId", count)

    fun getClickCount(adUnitId: String, defValue: Int = 0): Int = prefs.getInt("click_$adUnitId", defValue)

    fun addClickCount(adUnitId: String, count: Int): Int = add("click_$adUnitId", count)

    fun getBlockIndex(adUnitId: String): Int = prefs.getInt("block_$adUnitId", 0)

    /**
     * Unlike the other counters, the block index only ever steps by exactly one.
     */
    fun increaseBlockIndex(adUnitId: String): Int = add("block_$adUnitId", 1)

    /**
     * 0 is also what comes back when no block time has been stored for the unit.
     */
    fun getBlockTime(adUnitId: String): Long = prefs.getLong("block_time_$adUnitId", 0L)

    fun setBlockTime(adUnitId: String, time: Long) {
        prefs.putLong("block_time_$adUnitId", time)
        // Only a nonzero time starts a block and zeroes the recent show count. Setting 0 stores 0
        // and leaves the recent count as it was.
        if (time != 0L) prefs.putInt("recent_$adUnitId", 0)
    }
}
