package com.chartboost.heliumsdk.impl

import android.content.Context
import java.util.Calendar

/** Hour of day and day of week of a moment, in the device's time zone, and the app's day count. */
object ActivityDays {
    private fun at(timeMillis: Long): Calendar = Calendar.getInstance().apply { this.timeInMillis = timeMillis }

    @JvmStatic
    fun getHourOfDay(context: Context, timeMillis: Long): Int = at(timeMillis).get(Calendar.HOUR_OF_DAY)

    @JvmStatic
    fun getDayOfWeek(context: Context, timeMillis: Long): Int = at(timeMillis).get(Calendar.DAY_OF_WEEK)

    /** The day of use that [timeMillis] falls on: 1 on the day the app was installed. */
    @JvmStatic
    fun getDayCount(context: Context, timeMillis: Long): Int {
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        return ((timeMillis - installed) / (24 * 60 * 60 * 1000L)).toInt() + 1
    }
}
