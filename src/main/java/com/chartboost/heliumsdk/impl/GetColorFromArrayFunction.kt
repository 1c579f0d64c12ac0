/*
 * Script function "getColorFromArray": FunctionCallHelper.convert takes the value out of the
 * arguments. A ColorUtils result is returned as it is. A string is parsed as a color. Every other
 * type ends in warnInvalidType.
 */
package com.chartboost.heliumsdk.impl

/**
 * Function that returns a Color value from the given array.
 */
internal class GetColorFromArrayFunction(
    private val variableProvider: VariableProvider
) : VariableFunction(variableProvider, ValueType.COLOR) {
    override val name: String = "getColorFromArray"

    override fun evaluate(args: List<Any>, onWarning: (errorMessage: String) -> Unit): Any {
        val res = FunctionCallHelper.convert(name, args)
        // The null from the else branch sends control to the elvis block, whose result becomes the
        // return value.
        return when (res) {
            is ColorUtils -> res
            is String -> runCatching { ColorUtils.toColor(ColorUtils.ValueParser.parse(res)) }
                .getOrElse {
                    // Used when parsing the string throws, for example for text that is not in
                    // #AARRGGBB form.
                    FunctionCallHelper.fail(
                        name,
                        args,
                        "Unable to convert value to Color, expected format #AARRGGBB."
                    )
                }
            else -> null
        } ?: run {
            FunctionCallHelper.warnInvalidType(name, args, returnType, res)
        }
    }
}
