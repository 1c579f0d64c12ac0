package com.chartboost.heliumsdk.impl

object ToStringFunction3 : BaseFunction() {
    private val functionName = "toString"
    private val argumentSpecs =
        listOf(FunctionArgument(ValueType.COLOR))
    private val returnType = ValueType.STRING
    private val pure = true

    override fun evaluate(
        args: List<Any>,
        onWarning: (String) -> Unit
    ): Any = (args.first() as ColorUtils).toString()

    override fun getArgumentSpecs(): List<FunctionArgument> = argumentSpecs

    override fun isPure(): Boolean = pure

    override fun getName(): String = functionName

    override fun getReturnType(): ValueType = returnType
}
