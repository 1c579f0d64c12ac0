package com.chartboost.heliumsdk.impl

import android.content.Context
import java.util.Calendar

/** Hour of day and day of week of a moment, in the device's time zone. */
object ActivityDays {
    private fun at(timeMillis: Long): Calendar = Calendar.getInstance().apply { this.timeInMillis = timeMillis }

    @JvmStatic
    fun getHourOfDay(context: Context, timeMillis: Long): Int = at(timeMillis).get(Calendar.HOUR_OF_DAY)

    @JvmStatic
    fun getDayOfWeek(context: Context, timeMillis: Long): Int = at(timeMillis).get(Calendar.DAY_OF_WEEK)
}
