/*
 * Base for pure expression functions that take one string, parse it as a color, and pass that
 * color to a ComponentGetter whose result becomes the function's number value.
 */
package com.chartboost.heliumsdk.impl

internal abstract class ColorParseFunction(private val componentGetter: ComponentGetter) : BaseFunction() {
    override val parameters: List<FunctionArgument> = listOf(FunctionArgument(ValueType.STRING))
    override val returnType: ValueType = ValueType.NUMBER
    override val isPure: Boolean = true

    override fun evaluate(args: List<Any>, onWarning: (String) -> kotlin.Unit): Any {
        val str = args.first() as String
        val colorValue = try {
            ColorUtils.toColor(ColorUtils.ValueParser.parse(str))
        } catch (e: IllegalArgumentException) {
            ErrorLogger.log(name, args, "Unable to convert value to Color, expected format #AARRGGBB.", e)
        }
        return componentGetter.get(listOf(colorValue), onWarning)
    }
}
