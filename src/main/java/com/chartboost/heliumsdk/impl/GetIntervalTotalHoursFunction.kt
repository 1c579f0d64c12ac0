package com.chartboost.heliumsdk.impl

import com.yandex.div.evaluable.EvaluableException

/**
 * Calculates the number of full hours in a given interval.
 * If interval is between 0 and 1 hour, will return 0 hours.
 */
object GetIntervalTotalHoursFunction : BaseFunction() {
    override val name = "getIntervalTotalHours"
    override val parameters = listOf(FunctionArgument(ValueType.INTEGER))
    override val returnType = ValueType.INTEGER
    override val isPure = true

    /**
     * Examples:
     * getIntervalTotalHours(1000 * 60 * 60 * 12) - 12 hours
     * getIntervalTotalHours(1000 * 60 * 60 * 12 + 1) - 12 hours
     * getIntervalTotalHours(1000 * 60 * 5) - 0 hours
     */
    override fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any {
        val interval = args[0] as Long
        if (interval < 0) {
            throw EvaluableException(
                "Failed to evaluate [getIntervalTotalHours($interval)]. Expecting non-negative number of milliseconds."
            )
        }

        return interval / 1000 / 60 / 60
    }
}
