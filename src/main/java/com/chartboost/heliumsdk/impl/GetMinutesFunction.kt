/*
 * Expression function that takes a single DATETIME argument and returns its minute-of-hour as an
 * INTEGER, turning the value into a Calendar with CalendarConverter.
 */
package com.chartboost.heliumsdk.impl

import java.util.Calendar

object GetMinutesFunction : BaseFunction() {

    override val name: String = "getMinutes"

    override val parameters: List<FunctionArgument> =
        listOf(
            FunctionArgument(ValueType.DATETIME),
        )

    override val returnType: ValueType = ValueType.INTEGER

    override val isPure: Boolean = true

    @Suppress("unused_parameter")
    override fun evaluate(
        args: List<Any>,
        onWarning: (String) -> Unit,
    ): Any {
        // Any other argument type makes this cast throw. A value at 14:05 returns 5L.
        val calendarValue = args[0] as DateTimeValue
        val calendar = CalendarConverter.toCalendar(calendarValue)
        return calendar[Calendar.MINUTE].toLong()
    }
}
