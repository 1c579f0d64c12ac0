package com.chartboost.heliumsdk.impl

import android.util.Log

/**
 * Logs messages and forwards them to the registered listeners.
 */
object AppLogger {
    /**
     * Anyone changing this list must synchronize on it, because logging iterates it under that
     * lock.
     */
    val listeners = mutableListOf<Logger5>()

    /** Log a message to Android's log and to all currently registered listeners with the provided priority, tag and message */
    @Suppress("NOTHING_TO_INLINE")
    @PublishedApi
    internal inline fun logToListeners(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
        // Holding the lock keeps iteration from racing concurrent add or remove calls.
        synchronized(listeners) { listeners.forEach { it.log(priority, tag, message) } }
    }
}
