/*
 * Defines a variadic integer subtraction function named sub.
 */
package com.chartboost.heliumsdk.impl

object SubFunction2 : BaseFunction() {
	private val NAME = "sub"
	override val parameters: List<FunctionArgument> = listOf(FunctionArgument(valueType = ValueType.INTEGER, isRepeatable = true),)
	override val name: String = NAME
	override val returnType: ValueType = ValueType.INTEGER
	override val isPure: Boolean = true
	/**
	 * Index 0 replaces the starting 0 with the first argument, and each later argument is
	 * subtracted: sub(10, 3, 2) goes 10, 7, 5. With no arguments the result is 0.
	 */
	override fun evaluate(args: List<Any>, onWarning: (String) -> Unit): Any = args.foldIndexed(0L) { index, acc, value ->
		when (index) {
			0 -> value
			else -> Evaluator.evalSum(Token.Operator.Binary.Sum.Minus, acc, value)
		} as Long
	}
}
