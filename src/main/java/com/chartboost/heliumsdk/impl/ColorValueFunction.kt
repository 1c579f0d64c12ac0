/*
 * An expression function that looks up a named variable and returns it as a color. When the
 * variable is missing or is not a ColorUtils value, it returns the parsed default color instead.
 */
package com.chartboost.heliumsdk.impl

internal class ColorValueFunction(val variableProvider: VariableProvider) : BaseFunction(
    variableProvider
) {

    private var enabled: Boolean = false


    override val name: String = "getColorValue"


    override val parameters = listOf(
        FunctionArgument(ValueType.STRING),
        FunctionArgument(ValueType.STRING),
    )

    override val returnType = ValueType.COLOR

    /**
     * Gets its value once, from enabled, when the object is constructed. It does not follow later
     * changes to enabled.
     */
    val isEnabled = enabled


    override fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any {
        // This local name hides the function's name property inside evaluate. Here it is the
        // variable name taken from the first argument.
        val name = args[0] as String
        // The default is parsed before the lookup. A malformed default string therefore throws
        // even when the variable exists.
        val defaultParsed = ColorUtils.ValueParser.parseColor(args[1] as String)
        val variable = variableProvider.get(name)

        return (variable as? ColorUtils) ?: ColorUtils.fromInt(defaultParsed)
    }
}
