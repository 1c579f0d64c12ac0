/*
 * Implements the getSeconds expression function. It takes one datetime argument, converts it to a
 * Calendar and returns the seconds field.
 */
package com.chartboost.heliumsdk.impl

import com.yandex.div.evaluable.EvaluableException
import java.util.Calendar

internal object GetSecondsFunction : BaseFunction() {
    override val name: String = functionName

    override val parameters: List<FunctionArgument> = listOf(
        FunctionArgument(ValueType.DATETIME)
    )
    override val returnType: ValueType = ValueType.INTEGER
    override val isPure: Boolean = true

    @Throws(EvaluableException::class)
    override fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any {
        val value = args[0] as DateTimeValue
        val calendar = CalendarConverter.toCalendar(value)
        // Calendar.SECOND is 0 to 59 and is widened to Long to fit the INTEGER return type.
        return calendar.get(Calendar.SECOND).toLong()
    }

    private const val functionName = "getSeconds"
}
