/*
 * Defines the pure function trimRight, which takes one string and returns it with trailing
 * whitespace removed while leading whitespace stays.
 */
package com.chartboost.heliumsdk.impl

object TrimRightFunction: BaseFunction() {
    override val name = "trimRight"
    override val returnType = ValueType.STRING
    override val parameters = listOf(
        FunctionArgument(ValueType.STRING)
    )
    override val isPure = true

    override fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any {
        return (args[0] as String).trimEnd()
    }
}
