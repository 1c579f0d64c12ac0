/*
 * Expression function that reads an optional boolean from a dictionary and falls back to a default
 * whenever the lookup gives no boolean.
 */
package com.chartboost.heliumsdk.impl

internal class GetOptBooleanFromDictFunction(
    variableProvider: VariableProvider,
) : BaseFunction(variableProvider) {
    override val name: String = "getOptBooleanFromDict"
    override val returnType: ValueType = ValueType.BOOLEAN
    override val parameters: List<FunctionArgument> = listOf(
        FunctionArgument(ValueType.BOOLEAN),
        FunctionArgument(ValueType.DICT),
        FunctionArgument(ValueType.STRING, true),
    )
    override val isPure: Boolean = false

    override fun evaluate(
        args: List<Any>,
        onWarning: (message: String) -> Unit,
    ): Any {
        // The first argument is the fallback; ValueConverter receives the full argument list, and
        // any non-Boolean result is replaced by that fallback.
        val defaultValue = args[0] as Boolean
        return ValueConverter.getOptionalValue(args, defaultValue) as? Boolean ?: defaultValue
    }
}
