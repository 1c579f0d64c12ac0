/*
 * Implements a pure expression function that takes one datetime argument and returns its month as
 * a Long from 1 to 12.
 */
package com.chartboost.heliumsdk.impl

import java.util.Calendar
import kotlin.collections.List

// 来源：getMonth (datetime: Date): integer
// 含义：提取日期的月份，并返回一个整数。
// 返回：整数
object GetMonthFunction : BaseFunction() {
    override val isPure = true

    override val name = "getMonth"

    override val parameters = listOf(
        FunctionArgument(ValueType.DATETIME)
    )

    override val returnType = ValueType.INTEGER

    /**
     * Calendar.MONTH counts from zero, so adding 1 turns January's 0 into 1 and December's 11 into
     * 12.
     */
    override fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any =
        (CalendarConverter.toCalendar(args[0] as DateTimeValue)[Calendar.MONTH] + 1).toLong()
}
