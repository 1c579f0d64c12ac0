/*
 * Pure function toString: takes one COLOR argument and returns its toString text as a STRING.
 */
package com.chartboost.heliumsdk.impl

object ToStringFunction3 : BaseFunction() {
    private val functionName = "toString"
    private val argumentSpecs =
        listOf(FunctionArgument(ValueType.COLOR))
    override val returnType = ValueType.STRING
    private val pure = true

    /**
     * The cast throws ClassCastException unless the first argument is a ColorUtils; onWarning is
     * never called.
     */
    override fun evaluate(
        args: List<Any>,
        onWarning: (String) -> Unit
    ): Any = (args.first() as ColorUtils).toString()

    override val parameters: List<FunctionArgument> get() = argumentSpecs

    override val isPure: Boolean get() = pure

    override val name: String get() = functionName
}
