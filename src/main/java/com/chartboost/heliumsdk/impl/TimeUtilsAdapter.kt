package com.chartboost.heliumsdk.impl

import com.texad.android.adapter.ITimeUtils

// 时间工具类适配实现
class TimeUtilsAdapter : ITimeUtils {
    override fun isToday(time: Long): Boolean = DateUtils.isToday(time)

    override fun millis2String(millis: Long): String = DateUtils.formatDate(millis)
}
