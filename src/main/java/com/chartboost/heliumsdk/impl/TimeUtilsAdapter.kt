/*
 * Implements ITimeUtils by passing today checks to Android DateUtils and timestamp formatting to
 * TimeUtils.formatTimestamp.
 */
package com.chartboost.heliumsdk.impl

import android.text.format.DateUtils
import com.texad.android.adapter.ITimeUtils

// 时间工具类适配实现
class TimeUtilsAdapter : ITimeUtils {
    override fun isToday(time: Long): Boolean = DateUtils.isToday(time)

    override fun millis2String(millis: Long): String = TimeUtils.formatTimestamp(millis)
}
