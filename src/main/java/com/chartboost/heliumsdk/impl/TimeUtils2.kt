/*
 * Provides local-time helpers built on the default Calendar and shared SimpleDateFormat instances.
 */
package com.chartboost.heliumsdk.impl

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar

object TimeUtils2 {
    @SuppressLint("SimpleDateFormat")
    private val hourFormat = SimpleDateFormat("HH")

    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH:mm:ss")

    /**
     * Keeps today's date in the default time zone and replaces only the time of day: hour 14 with
     * halfHour true gives today at 14:30:00.000 as epoch milliseconds.
     */
    fun hourToMillis(hour: Int, halfHour: Boolean): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MINUTE, if (halfHour) 30 else 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Formats in the default time zone with a 24-hour clock.
     */
    fun format(milliseconds: Long): String = dateFormat.format(milliseconds)
}
