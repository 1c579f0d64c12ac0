/*
 * Records when named events happen for each ad unit in one shared instance, and reports how many
 * milliseconds have passed since then.
 */
package com.chartboost.heliumsdk.impl

class EventTimer {
    companion object {
        val instance: EventTimer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EventTimer()
        }
    }

    private val lastEventTimes = mutableMapOf<String, Long>()

    fun millisSinceEvent(adUnitId: String, eventName: String): Long {
        // The key joins the event name and the ad unit ID. A key that was never recorded counts
        // from 0, so the result is the full current epoch time.
        val lastEvent = lastEventTimes[eventName + adUnitId] ?: 0

        return System.currentTimeMillis() - lastEvent
    }

    fun recordEvent(adUnitId: String, eventName: String) {
        lastEventTimes[eventName + adUnitId] = System.currentTimeMillis()
    }
}
