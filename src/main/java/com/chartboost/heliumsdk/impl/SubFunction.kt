/*
 * Defines the "sub" function for the expression evaluator, with one NUMBER parameter spec and a
 * NUMBER result.
 */
package com.chartboost.heliumsdk.impl

/**
 * Subtracts every following numeric argument from the first one.
 */
object SubFunction : BaseFunction() {
    override val name: String = "sub"
    override val parameters: List<FunctionArgument> = listOf(
        FunctionArgument(ValueType.NUMBER, true)
    )
    override val returnType: ValueType = ValueType.NUMBER

    override fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any {
        // The 0.0 seed is discarded at index 0, where the first argument becomes the accumulator.
        // Each later argument is then subtracted, so 10, 3, 2 steps through 10, 7, 5. With no
        // arguments the result is 0.0.
        return args.foldIndexed(0.0) { index, acc, value ->
            val numValue = if (index != 0) {
                Evaluator.evalSum(Token.Operator.Binary.Sum.Minus, acc, value)
            } else {
                value
            }
            // Every step is cast to Double, including the first argument, so a value of any other
            // type throws ClassCastException.
            numValue as Double
        }
    }
}
