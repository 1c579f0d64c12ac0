/*
 * Evaluates getArrayOptInteger, returning a Long from the optional value FunctionCallHelper reads
 * out of the arguments.
 */
package com.chartboost.heliumsdk.impl

internal class ArrayOptIntegerFunction(
    private val variableProvider: VariableProvider
) : BaseTypedFunction(variableProvider, ValueType.INTEGER) {
    override val name = "getArrayOptInteger"

    override fun evaluate(
        args: List<Any>,
        onWarning: (String) -> Unit
    ): Any {
        // The third argument is the fallback value
        val fallback = args[2] as Long
        // Int is widened to Long and any other value yields the fallback in args[2], so 5 becomes
        // 5L.
        return FunctionCallHelper.getOptionalValue(name, args).let { optionalValue ->
            when (optionalValue) {
                is Int -> optionalValue.toLong()
                is Long -> optionalValue
                else -> fallback
            }
        }
    }
}
