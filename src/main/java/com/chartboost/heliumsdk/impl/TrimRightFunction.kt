package com.chartboost.heliumsdk.impl

object TrimRightFunction: BaseFunction() {
    override val name = "trimRight"
    override val returnType = ValueType.STRING
    override val argTypes = listOf(
        FunctionArgument(ValueType.STRING)
    )
    override val pure = true

    override fun invoke(args: List<Any>, onWarning: (String) -> Unit): Any {
        return (args[0] as String).trimEnd()
    }
}
