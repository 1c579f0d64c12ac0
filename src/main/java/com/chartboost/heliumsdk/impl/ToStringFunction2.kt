/*
 * Expression function toString that turns its single number argument, expected as a Double, into
 * Kotlin's string form, so 3.0 becomes "3.0".
 */
package com.chartboost.heliumsdk.impl

object ToStringFunction2 : BaseFunction() {
    override val name = "toString"
    override val parameters = listOf(FunctionArgument(ValueType.NUMBER))
    override val returnType = ValueType.STRING
    override val isPure = true

    override fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any {
        val num = args.first() as Double
        return num.toString()
    }
}
