/*
 * Implements the pure mod function on two integers, taking the remainder with the dividend's sign:
 * mod(-7, 3) gives -1.
 */
package com.chartboost.heliumsdk.impl

internal object ModFunction : BaseFunction() {
    override val name: String = "mod"

    override val isPure: Boolean = true

    override val parameters: List<FunctionArgument> = listOf(
        FunctionArgument(ValueType.INTEGER),
        FunctionArgument(ValueType.INTEGER),
    )

    override val returnType: ValueType = ValueType.INTEGER

    override fun evaluate(args: List<Any>, onWarning: (warn: String) -> Unit): Any {
        // The divisor is checked and logged before the remainder is taken.
        return (args.first() as Long) % (args.last() as Long)
            .also { if (it == 0L) ErrorLogger.log(name, args, "Division by zero is not supported.")  }
    }
}
