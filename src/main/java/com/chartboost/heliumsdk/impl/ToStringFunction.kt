/*
 * Expression function that turns its single integer argument, held as a Long, into decimal text,
 * so 42 gives "42".
 */
package com.chartboost.heliumsdk.impl

/**
 * Evaluates to [String] value representation for [ValueType.INTEGER].
 */
internal object ToStringFunction : BaseFunction() {
    override val name = "toString"
    override val parameters = listOf(FunctionArgument(ValueType.INTEGER))
    override val returnType = ValueType.STRING
    override val isPure = true

    override fun evaluate(
        args: List<Any>,
        onWarning: (String) -> Unit
    ) = (args.first() as Long).toString()
}
