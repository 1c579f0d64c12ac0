/*
 * Defines a color-typed expression function taking array, integer and string arguments. It returns
 * the color resolved from those arguments, or parses the third argument as a fallback color.
 */
package com.chartboost.heliumsdk.impl

class OptColorFromArrayFunction(
    private val variableProvider: VariableProvider
) : BaseTypedFunction(variableProvider, ValueType.COLOR) {

    private val functionName = "getOptColorFromArray"

    override val name: String = functionName

    override val parameters: List<FunctionArgument> = listOf(
            FunctionArgument(ValueType.ARRAY),
            FunctionArgument(ValueType.INTEGER),
            FunctionArgument(ValueType.STRING),
    )

    override fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any {

        val optionalDefaultValue = args[2] as String
        val resolvedArg = FunctionCallHelper.resolveArgument(name, args)
        // A resolved ColorUtils value is returned as is. A resolved string is parsed. If parsing
        // throws, or the value is neither type, the third argument is parsed instead, and that
        // parse can still throw.
        return if (resolvedArg is ColorUtils) {
            resolvedArg
        } else {
            // Parse the resolved string; fall back to the default value if it is missing or invalid
            ((resolvedArg as? String)?.let {
                runCatching { ColorUtils.toColor(ColorUtils.ValueParser.parse(it)) }
                        .getOrNull()
            } ?: ColorUtils.toColor(ColorUtils.ValueParser.parse(optionalDefaultValue))
                    )
        }
    }
}
