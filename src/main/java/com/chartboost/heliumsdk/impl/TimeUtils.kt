/*
 * Formats and compares times given as epoch milliseconds, strings or Date objects, using
 * SimpleDateFormat with the pattern fields below and Calendar in the default time zone. Most
 * methods build a fresh formatter per call. formatNow and formatMillisString share the mutable
 * formatter field, so its pattern is whatever the last of them set. Week logic chains startOfWeek,
 * plusOneWeek, getDayOfWeek and getWeekdayName. formatRelativeTime truncates dates to whole days
 * through parseMillisToDate before comparing them.
 */
package com.chartboost.heliumsdk.impl

import android.util.Log
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 时间工具类
 */
object TimeUtils {
    /**
     * Each pattern string is computed once when the object initializes and is passed straight to
     * SimpleDateFormat, so it must be a valid pattern or construction throws
     * IllegalArgumentException.
     */
    val SHORT_DATE_PATTERN: String = StringFog.decrypt("")
    val HOUR_PATTERN: String = StringFog.decrypt("")
    val TIME_OF_DAY_PATTERN: String = StringFog.decrypt("")
    val DATE_ONLY_PATTERN: String = StringFog.decrypt("")

    // 毫秒时间单位常量
    const val MINUTE_MILLIS: Long = 60 * 1000L
    const val HOUR_MILLIS: Long = 60 * 60 * 1000L
    const val DAY_MILLIS: Long = 24 * 60 * 60 * 1000L
    /**
     * A month is fixed at 30 days, 2,592,000,000 ms; the Int product 30*24*60*60 is widened to
     * Long only at the final *1000L.
     */
    const val MONTH_MILLIS: Long = 30 * 24 * 60 * 60 * 1000L
    /**
     * Multiplying by the Long DAY_MILLIS keeps 30*365 days in Long, 946,080,000,000 ms; leap days
     * are ignored.
     */
    const val THIRTY_YEARS_MILLIS: Long = 30 * 365 * DAY_MILLIS
    
    val MONTH_DAY_PATTERN: String = StringFog.decrypt("")
    val MINUTE_PATTERN: String = StringFog.decrypt("")
    val YEAR_PATTERN: String = StringFog.decrypt("")
    val DATETIME_PATTERN: String = StringFog.decrypt("")
    val TIMESTAMP_FORMAT: String = StringFog.decrypt("")
    val FUTURE_DATE_PATTERN: String = StringFog.decrypt("")
    val WEEK_PATTERN: String = StringFog.decrypt("")

    /**
     * formatMillisString replaces this formatter and formatNow changes its pattern in place, so it
     * carries state from one call to the next.
     */
    private var formatter: SimpleDateFormat = SimpleDateFormat()

    /**
     * 将时间戳按 [DATETIME_PATTERN] 格式化
     *
     * @param timeStamp 时间戳
     * @return 时间
     */
    fun formatTimestamp(timeStamp: Long): String {
        // On NumberFormatException this logs and returns a fixed fallback string instead of
        // throwing.
        return try {
            val sdf = SimpleDateFormat(DATETIME_PATTERN)
            sdf.format(Date(timeStamp))
        } catch (e: NumberFormatException) {
            Log.e("", StringFog.decrypt(""))
            e.printStackTrace()
            StringFog.decrypt("")
        }
    }

    /**
     * 将毫秒转化为由天、时、分、秒组成的时长字符串, 不足两位的补0.
     */
    fun formatElapsed(time: Long): String {
        // Peels off seconds, minutes and hours by successive division and remainder, leaving days
        // uncapped. Example: 90,061,000 ms gives second 1, minute 1, hour 1 and day 1.
        var time = time
        val second = time / 1000 % 60
        time /= 1000
        val minute = time / 60 % 60
        time /= 60
        val hour = time / 60 % 24
        val day = time / 60 / 24
        val sb = StringBuffer()
        // Each unit is zero-padded when 9 or less and followed by its own suffix string; a day
        // count over 99 prints all its digits.
        sb.append(if (day > 9) day.toString() + StringFog.decrypt("") else "0" + day + StringFog.decrypt(""))
        sb.append(if (hour > 9) hour.toString() + StringFog.decrypt("") else "0" + hour + StringFog.decrypt(""))
        sb.append(if (minute > 9) minute.toString() + StringFog.decrypt("") else "0" + minute + StringFog.decrypt(""))
        sb.append(if (second > 9) second.toString() + StringFog.decrypt("") else "0" + second + StringFog.decrypt(""))

        return sb.toString()
    }

    /**
     * 格式化年份
     *
     * @param time 毫秒时间
     */
    fun formatYear(time: Long): String {
        val sdf = SimpleDateFormat(StringFog.decrypt(""))
        return sdf.format(Date(time))
    }

    /**
     * 格式化月日
     *
     * @param time 毫秒时间
     */
    fun formatMonthDay(time: Long): String {
        val sdf = SimpleDateFormat(StringFog.decrypt(""))
        return sdf.format(Date(time))
    }

    /**
     * 将毫秒拆分为天、小时、分钟和秒的字符串列表, 小时、分钟和秒不足两位的补0.
     */
    fun splitElapsed(time: Long): List<String> {
        // Uses the same split as formatElapsed but returns bare numbers with day unpadded:
        // 90,061,000 ms gives [1, 01, 01, 01].
        var time = time
        val second = time / 1000 % 60
        time /= 1000
        val minute = time / 60 % 60
        time /= 60
        val hour = time / 60 % 24
        val day = time / 60 / 24
        val limitation = mutableListOf<String>()
        limitation.add("" + day)
        limitation.add(if (hour > 9) "" + hour else "0" + hour)
        limitation.add(if (minute > 9) "" + minute else "0" + minute)
        limitation.add(if (second > 9) "" + second else "0" + second)

        return limitation
    }

    /**
     * 将毫秒按指定格式截取后转为字符串
     */
    fun formatMillis(currentTime: Long, formatType: String?): String {
        // If the round trip through parseMillisToDate fails, the null date makes formatDate return
        // an empty string.
        val d1 = parseMillisToDate(currentTime, formatType)
        return formatDate(d1, formatType)
    }

    /**
     * 判断当前时间是否在旧时间之后
     * @param oldTimeMillis 旧时间
     * @return 当前时间在之后
     */
    fun isDateAfter(oldTimeMillis: Long): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        var oldTime = ""
        var newTime = ""

        try {
            val sdf = SimpleDateFormat(DATE_ONLY_PATTERN)
            oldTime = sdf.format(Date(oldTimeMillis))
            try {
                newTime = sdf.format(Date(currentTimeMillis))
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        val oldStrings = oldTime.split(StringFog.decrypt("")).toTypedArray()
        val newStrings = newTime.split(StringFog.decrypt("")).toTypedArray()
        // Compares the first piece, then the second, then the third numerically, returning at the
        // first that differs; an equal third piece gives false.
        if (oldStrings.size > 0 && newStrings.size > 0) {
            if (newStrings[0].toInt() != oldStrings[0].toInt()) {
                return newStrings[0].toInt() > oldStrings[0].toInt()
            } else {
                if (newStrings[1].toInt() != oldStrings[1].toInt()) {
                    return newStrings[1].toInt() > oldStrings[1].toInt()
                } else {
                    return newStrings[2].toInt() > oldStrings[2].toInt()
                }
            }
        } else {
            return false
        }
    }

    /**
     * 判断时间是否超过2小时
     * @param startTime 开始时间
     * @return 当前时间距开始时间是否已达2小时
     */
    fun isOlderThanTwoHours(startTime: String): Boolean {
        // toLong throws NumberFormatException on a non-numeric string. The Int 7,200,000 is
        // widened for the comparison, so exactly two hours counts as true.
        val startTimeLong = startTime.toLong()
        val currentTimeMillis = System.currentTimeMillis()
        val difference = currentTimeMillis - startTimeLong
        val twoHoursInMillis = 2 * 60 * 60 * 1000
        return difference >= twoHoursInMillis
    }

    /**
     * 将毫秒转为分钟数字符串
     */
    fun formatMinutes(time: Long): String {
        // Integer division truncates: 150,000 ms becomes 2,500 and then 2, returned as "2".
        return (time / 60 / 1000).toString() + ""
    }

    /**
     * 当前date转成指定格式字符串
     */
    fun formatDate(data: Date?, formatType: String?): String {
        if (data == null) return ""
        val sdf = SimpleDateFormat(formatType)
        return sdf.format(data)
    }

    /**
     * 字符串转成data
     */
    fun parseDate(strTime: String?, formatType: String?): Date? {
        val sdf: DateFormat = SimpleDateFormat(formatType)
        var date: Date? = null
        try {
            // A ParseException is printed and swallowed, leaving date null for the caller to
            // check.
            date = sdf.parse(strTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date
    }

    /**
     * 字符串转成毫秒
     */
    fun parseMillis(strTime: String?, formatType: String?): Long {
        val d1 = parseDate(strTime, formatType)
        // 0L doubles as the failure value, so a failed parse cannot be told apart from the epoch
        // itself.
        return if (d1 != null) toMillis(d1) else 0L
    }


    /**
     * 将毫秒级时长转化为天、小时或分钟中最大的非零单位.
     */
    fun formatDuration(time: Long): String {
        // Uses formatElapsed's division chain but drops seconds and returns only the largest
        // nonzero unit. Example: 7,200,000 ms gives day 0 and hour 2, so "2"; 90,000,000 ms gives
        // day 1.
        var time = time
        time /= 1000
        val minute = time / 60 % 60
        time /= 60
        val hour = time / 60 % 24
        val day = time / 60 / 24

        if (day > 0) {
            return day.toString()
        }
        if (hour > 0) {
            return hour.toString() + ""
        }
        if (minute > 0) {
            return minute.toString() + ""
        }

        // Reached for durations under one minute, including zero and negative input.
        return StringFog.decrypt("")
    }

    /**
     * 格式化相对日期:
     * 与今天相差0、1、2天时, 加上各自的前缀并显示 [formatMonthDay];
     * 其余显示 [formatYear].
     *
     * @param timesamp 时间
     */
    fun formatRelativeDay(timesamp: Long): String {

        val todayFormat = SimpleDateFormat(StringFog.decrypt(""))

        val today = Date(System.currentTimeMillis())

        val otherDay = Date(timesamp)

        // Both dates go through the same pattern and are parsed as integers, so this counts units
        // of the formatted number rather than elapsed days; parseInt throws on non-digit output.
        val temp = Integer.parseInt(todayFormat.format(today)) - Integer.parseInt(todayFormat.format(otherDay))

        // Differences of 0, 1 and 2 each get their own prefix before the month-day form; anything
        // else, including negative values from future dates, falls back to formatYear.
        return when (temp) {
            0 -> StringFog.decrypt("") + formatMonthDay(timesamp)
            1 -> StringFog.decrypt("") + formatMonthDay(timesamp)
            2 -> StringFog.decrypt("") + formatMonthDay(timesamp)
            else -> formatYear(timesamp)
        }
    }

    /**
     * 将long按指定格式截取后转成Date
     */
    fun parseMillisToDate(currentTime: Long, formatType: String?): Date? {
        // Formatting and then parsing with one pattern drops every field the pattern omits, so a
        // day-only pattern maps any instant to the start of that day.
        val d1 = formatDate(Date(currentTime), formatType)
        return parseDate(d1, formatType)
    }

    /**
     * 将Date 转成毫秒
     */
    fun toMillis(date: Date): Long {
        return date.time
    }

    /**
     * Positive when the epoch-millisecond string lies in the future, negative when it lies in the
     * past; non-numeric input throws.
     */
    fun millisUntil(oldTime: String): Long {
        val oldTimeLong = oldTime.toLong()
        val currentTimeMillis = System.currentTimeMillis()
        return oldTimeLong - currentTimeMillis
    }

    fun formatRelativeTime(time: Long): String {
        val currentDate: Date = Calendar.getInstance().time

        // This Sunday, truncated to a day like today, sets the boundary: (sundayOfNextWeek -
        // currentDataMill) / DAY_MILLIS counts the days left before it.
        val sundayOfThisWeek = plusOneWeek(currentDate)
        var currentData: Date = parseMillisToDate(currentDate.time, DATE_ONLY_PATTERN)!!
        val currentDataMill = currentData.time
        currentData = parseMillisToDate(sundayOfThisWeek.time, DATE_ONLY_PATTERN)!!
        val sundayOfNextWeek = currentData.time
        // Only the target date's conversion is inside try; any exception there falls through to
        // the fallback string at the end.
        try {
            currentData = parseMillisToDate(time, DATE_ONLY_PATTERN)!!
            val theDayMill = currentData.time
            // Example on a Wednesday: the boundary Sunday is 4 days ahead. diff 1 to 4 takes the
            // this-week branch, 5 to 11 the following-week branch, above 11 the day count, 0 the
            // today string and negatives the last branch.
            val diff = (theDayMill - currentDataMill) / DAY_MILLIS
            val tempStr = if (diff > 7 + (sundayOfNextWeek - currentDataMill) / DAY_MILLIS) {
                diff.toString() + StringFog.decrypt("")
            } else if (diff > (sundayOfNextWeek - currentDataMill) / DAY_MILLIS && diff <= 7 + (sundayOfNextWeek - currentDataMill) / DAY_MILLIS) {
                val weekDay = getDayOfWeek(Date(time))
                StringFog.decrypt("") + getWeekdayName(weekDay) + StringFog.decrypt("")
            } else if (diff > 0 && diff <= (sundayOfNextWeek - currentDataMill) / DAY_MILLIS) {
                val weekDay = getDayOfWeek(Date(time))
                StringFog.decrypt("") + getWeekdayName(weekDay) + StringFog.decrypt("")
            } else if (diff == 0L) {
                StringFog.decrypt("")
            } else {
                StringFog.decrypt("")
            }
            return tempStr
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return StringFog.decrypt("")
    }

    /**
     * 格式化时间戳
     */
    fun formatMillisString(time: String): String {
        try {
            val millis = time.toLong()
            val date = Date(millis)
            // Replaces the shared formatter with a TIMESTAMP_FORMAT one, which a later formatNow
            // call then modifies; a non-numeric string is caught and yields an empty string.
            formatter = SimpleDateFormat(TIMESTAMP_FORMAT)
            return formatter.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * 返回未来日期距离当前时间多少天([futureDate]), 不超过7天时返回空字符串
     */
    fun daysUntil(futureDate: String?): String {
        // An unparseable futureDate, like a result of 7 days or fewer, yields an empty string.
        val format: DateFormat = SimpleDateFormat(FUTURE_DATE_PATTERN)
        val currentDate: Date = Calendar.getInstance().time
        val currentTime = currentDate.time
        try {
            val exerciseDate = format.parse(futureDate)
            // 计算未来日期和当前日期之间的毫秒差
            val exerciseDateTime = exerciseDate.time

            val remainingTime = exerciseDateTime - currentTime
            // 计算剩余天数
            val remainingDays = remainingTime / DAY_MILLIS
            if (remainingDays > 7) return remainingDays.toString() + StringFog.decrypt("")
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return ""

    }

    /**
     * 返回特定日期是星期几
     */
    fun getDayOfWeek(date: Date?): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar numbers days 1 for Sunday through 7 for Saturday, the same numbering
        // getWeekdayName expects.
        return calendar[Calendar.DAY_OF_WEEK]
    }

    /**
     * 返回 [startOfWeek] 的结果加7天对应的日期
     */
    fun plusOneWeek(date: Date?): Date {
        val calendar = Calendar.getInstance()
        // Adds 7 days to startOfWeek, keeping the time of day. For a Sunday input startOfWeek
        // already steps back a week, so the result is that same Sunday.
        calendar.time = startOfWeek(date)
        calendar.add(Calendar.DAY_OF_MONTH, 7)
        return calendar.time
    }

    fun formatNow(ptn: String?): String {
        // A null pattern, or one that trims to empty, falls back to DATETIME_PATTERN; the trim
        // drops every character up to and including space.
        val check = if (ptn != null && "" != ptn.trim { it <= ' ' }) {
            ptn
        } else {
            DATETIME_PATTERN
        }
        // applyPattern changes the shared formatter in place, so the pattern persists for later
        // uses.
        formatter.applyPattern(check)
        return formatter.format(Date())
    }

    /**
     * 返回date当前的周日
     */
    fun startOfWeek(date: Date?): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date

        // A Sunday is first moved back to Saturday, so it belongs to the preceding Sunday-first
        // week.
        if (Calendar.SUNDAY == calendar[Calendar.DAY_OF_WEEK]) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
        }
        calendar.firstDayOfWeek = Calendar.SUNDAY
        val currentDayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        // Sunday (1) minus the current day (1 to 7) is zero or negative. Example: Wednesday is 4,
        // so 1 - 4 = -3 lands on the Sunday before. A Sunday input, shifted to Saturday 7, moves
        // back 6 more days, 7 days before the original.
        val mondayPlus = calendar.firstDayOfWeek - currentDayOfWeek
        calendar.add(Calendar.DAY_OF_MONTH, mondayPlus)

        return calendar.time
    }

    fun getWeekdayName(day: Int): String {
        // Values 1 to 7 map to the names Sunday through Saturday; any other value gets a default
        // string.
        return when (day) {
            1 // 注意，在Java的Calendar类中，星期天为1
            -> StringFog.decrypt("")
            2 -> StringFog.decrypt("")
            3 -> StringFog.decrypt("")
            4 -> StringFog.decrypt("")
            5 -> StringFog.decrypt("")
            6 -> StringFog.decrypt("")
            7 -> StringFog.decrypt("")
            else -> StringFog.decrypt("")
        }
    }
}
