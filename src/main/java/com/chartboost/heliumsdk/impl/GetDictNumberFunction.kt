/*
 * Script function "getDictNumber": takes a dictionary argument and string arguments, and gives a
 * NUMBER. Values from ValueConverter.convert are widened to Double. Anything that is not numeric
 * is sent to reportInvalidValue.
 */
package com.chartboost.heliumsdk.impl

import java.math.BigDecimal

/**
 * Function that returns a Number value from the given dictionary.
 */
internal class GetDictNumberFunction(
    private val variableProvider: VariableProvider,
) : BaseFunction(variableProvider) {
    /**
     * Marked not pure, so the evaluator cannot treat equal arguments as giving equal results.
     */
    override val isPure: Boolean = false
    override val name = "getDictNumber"
    override val parameters: List<FunctionArgument> = listOf(
        FunctionArgument(ValueType.DICT),
        FunctionArgument(ValueType.STRING, true),
    )
    override val returnType: ValueType = ValueType.NUMBER

    override fun evaluate(args: List<Any>, onWarning: (errorMessage: String) -> Unit): Any {
        // Integer and decimal results are all returned as Double, so a Long 3 becomes 3.0 and
        // BigDecimal precision is cut to Double.
        return when (val res = ValueConverter.convert(name, args)) {
            is Double -> res
            is Int -> res.toDouble()
            is Long -> res.toDouble()
            is BigDecimal -> res.toDouble()
            else -> ValueConverter.reportInvalidValue(name, args, returnType, res)
        }
    }
}
