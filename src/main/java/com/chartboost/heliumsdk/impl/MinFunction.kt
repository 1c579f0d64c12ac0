/*
 * Defines a function named min that takes integer arguments and returns the smallest one as a
 * Long. An empty argument list is handed to ErrorLogger.report instead.
 */
package com.chartboost.heliumsdk.impl

import kotlin.math.min

object MinFunction : BaseFunction() {
    private const val NAME = "min"

    private val ARGUMENT_TYPES = listOf(
        FunctionArgument(ValueType.INTEGER, true)
    )

    private val RETURN_TYPE = ValueType.INTEGER

    override val parameters = ARGUMENT_TYPES
    override val name = NAME
    override val returnType = RETURN_TYPE

    /**
     * An empty list fails the call through ErrorLogger.report.
     */
    override fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any {
        return when {
            args.isNotEmpty() -> {
                // Starting at Long.MAX_VALUE means the first argument always replaces it. For
                // example, [5, -3, 9] gives 5, then -3, and the result stays -3.
                var result = Long.MAX_VALUE
                for (it in args) {
                    // Any argument that is not a Long makes this cast throw ClassCastException.
                    val value = it as Long
                    result = min(result, value)
                }
                result
            }
            else -> ErrorLogger.report(
                name,
                args,
                String.format("Non empty argument list is required for function '%s'.", name))
        }
    }
}
