/*
 * Expression function "trim", pure, that takes one string and returns it with leading and trailing
 * whitespace removed, never calling onWarning.
 */
package com.chartboost.heliumsdk.impl

object TrimFunction : BaseFunction() {
    private const val NAME = "trim"

    override val name: String = NAME

    override val parameters: List<FunctionArgument> = listOf(
        FunctionArgument(ValueType.STRING),
    )

    override val returnType = ValueType.STRING

    override val isPure = true

    override fun evaluate(args: List<Any>, onWarning: (message: String) -> Unit): Any {
        return (args[0] as String).trim().toString()
    }
}
