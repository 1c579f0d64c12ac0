/*
 * A typed expression function that returns a color from an array element and falls back to a
 * default color string. evaluate passes all its arguments to FunctionCallHelper.callFunction under
 * this function's name, then turns the result into a ColorUtils value.
 */
package com.chartboost.heliumsdk.impl

internal class ArrayOptColorFunction(private val variableProvider: VariableProvider) : BaseTypedFunction(
    variableProvider,
    ValueType.COLOR
) {

    override val name: String = "getArrayOptColor"


    /**
     * The arguments are the array, the element index and the default color text, in that order.
     * evaluate reads the default from position 2.
     */
    override val parameters = listOf(
        FunctionArgument(ValueType.ARRAY),
        FunctionArgument(ValueType.INTEGER),
        FunctionArgument(ValueType.STRING)
    )


    override fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any {
        val defaultValue = args[2] as String
        val value = FunctionCallHelper.callFunction(name, args)

        // A ColorUtils result is returned as it is. A string result is parsed, and a parse failure
        // becomes null. Any other result type also becomes null, and every null falls back to the
        // default. The default is parsed outside runCatching, so a malformed default throws.
        return when (value) {
            is ColorUtils -> value
            is String -> runCatching { ColorUtils.fromInt(ColorUtils.ValueParser.parseColor(value)) }.getOrNull()
            else -> null
        } ?: ColorUtils.fromInt(ColorUtils.ValueParser.parseColor(defaultValue))
    }
}
