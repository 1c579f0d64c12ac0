/*
 * Converts a Double argument to Long. Values outside the Long range are reported through
 * ErrorLogger.throwEvaluationError; all others truncate toward zero, so 3.9 gives 3 and -3.9 gives
 * -3.
 */
package com.chartboost.heliumsdk.impl

internal object ToIntegerFunction : BaseFunction() {
    override val name: String = "toInteger"
    override val parameters = listOf(FunctionArgument(ValueType.NUMBER))
    override val returnType = ValueType.INTEGER
    override val isPure = true

    override fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any {
        val value = args.first() as Double
        if (value < Long.MIN_VALUE || value > Long.MAX_VALUE) {
            ErrorLogger.throwEvaluationError(name, args, "Unable to convert value to Integer.")
        }

        return value.toLong()
    }
}
