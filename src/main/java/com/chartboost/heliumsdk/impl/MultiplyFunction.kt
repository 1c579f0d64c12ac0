/*
 * Integer multiply function named "mul": it folds its arguments left to right through the
 * evaluator's multiplication operator and returns a Long.
 */
package com.chartboost.heliumsdk.impl

object MultiplyFunction : BaseFunction() {
    override val parameters: List<FunctionArgument> = listOf(FunctionArgument(ValueType.INTEGER, true))

    override val returnType: ValueType = ValueType.INTEGER

    override val name = "mul"

    override val isPure = true

    override fun evaluate(
        args: List<Any>,
        onWarning: (String) -> Unit,
    ): Any {
        // The first argument seeds the accumulator and each later one is multiplied in, so [2, 3,
        // 4] gives 2, 6, then 24. An empty list returns the 0L initial value.
        return args.foldIndexed(0L) { i: Int, acc: Long, anyArg: Any ->
            val arg = if (i == 0) {
                anyArg
            } else {
                Evaluator.evalFactor(Token.Operator.Binary.Factor.Multiplication, acc, anyArg)
            }
            return@foldIndexed arg as Long
        }
    }
}
