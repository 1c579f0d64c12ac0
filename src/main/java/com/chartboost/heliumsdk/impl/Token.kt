/*
 * Splits the binary operators into two sealed families, Sum and Factor, so a when over either
 * family can list every operator without an else branch.
 */
package com.chartboost.heliumsdk.impl

/**
 * The operators that the arithmetic functions apply through [Evaluator].
 */
sealed class Token {
    sealed class Operator : Token() {
        sealed class Binary : Operator() {
            sealed class Sum : Binary() {
                object Plus : Sum()
                object Minus : Sum()
            }

            sealed class Factor : Binary() {
                object Multiplication : Factor()
                object Division : Factor()
                object Modulo : Factor()
            }
        }
    }
}
