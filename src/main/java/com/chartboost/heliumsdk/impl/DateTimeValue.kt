package com.chartboost.heliumsdk.impl

import java.util.Calendar
import java.util.TimeZone

/**
 * A datetime value of the expressions: an instant and the zone that it is read in.
 */
data class DateTimeValue(val timestampMillis: Long, val timezone: TimeZone) {
    fun toCalendar(): Calendar = Calendar.getInstance(timezone).apply { timeInMillis = timestampMillis }

    companion object
}
