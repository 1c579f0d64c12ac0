/*
 * Both operands must share one runtime type, Long or Double. Mixed types, such as a Long with a
 * Double, fall to mismatch, which throws an EvaluableException naming the operator class and both
 * values.
 */
package com.chartboost.heliumsdk.impl

import com.yandex.div.evaluable.EvaluableException

/**
 * Applies a binary operator to two integers (Long) or two numbers (Double).
 */
object Evaluator {
    fun evalSum(operator: Token.Operator.Binary.Sum, left: Any, right: Any): Any = when {
        left is Long && right is Long -> when (operator) {
            Token.Operator.Binary.Sum.Plus -> left + right
            Token.Operator.Binary.Sum.Minus -> left - right
        }
        left is Double && right is Double -> when (operator) {
            Token.Operator.Binary.Sum.Plus -> left + right
            Token.Operator.Binary.Sum.Minus -> left - right
        }
        else -> mismatch(operator, left, right)
    }

    fun evalFactor(operator: Token.Operator.Binary.Factor, left: Any, right: Any): Any = when {
        left is Long && right is Long -> when (operator) {
            Token.Operator.Binary.Factor.Multiplication -> left * right
            // Long division truncates toward zero, so -7 / 2 gives -3; a zero divisor throws
            // ArithmeticException rather than EvaluableException.
            Token.Operator.Binary.Factor.Division -> left / right
            // The remainder takes the sign of the dividend, so -7 % 2 gives -1.
            Token.Operator.Binary.Factor.Modulo -> left % right
        }
        left is Double && right is Double -> when (operator) {
            Token.Operator.Binary.Factor.Multiplication -> left * right
            // Dividing a Double by zero does not throw: 1.0 / 0.0 gives Infinity and 0.0 / 0.0
            // gives NaN.
            Token.Operator.Binary.Factor.Division -> left / right
            Token.Operator.Binary.Factor.Modulo -> left % right
        }
        else -> mismatch(operator, left, right)
    }

    private fun mismatch(operator: Token.Operator.Binary, left: Any, right: Any): Nothing =
        throw EvaluableException("Operator ${operator.javaClass.simpleName} cannot be applied to $left and $right.")
}
