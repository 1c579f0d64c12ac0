/*
 * Delegates to DateTimeValue.toCalendar and adds no conversion of its own.
 */
package com.chartboost.heliumsdk.impl

import java.util.Calendar

object CalendarConverter {
    fun toCalendar(value: DateTimeValue): Calendar = value.toCalendar()
}
