package com.chartboost.heliumsdk.impl

import com.yandex.div.evaluable.EvaluableException

/**
 * Fails an expression function's call with an [EvaluableException] that names the call, e.g.
 * "Failed to evaluate [mod(1, 0)]. Division by zero is not supported."
 */
object ErrorLogger {
    fun log(name: String, args: List<Any?>, message: String, cause: Throwable? = null): Nothing =
        throw EvaluableException("Failed to evaluate [$name(${args.joinToString()})]. $message", cause)

    fun report(name: String, args: List<Any?>, message: String): Nothing = log(name, args, message)

    fun throwError(name: String, args: List<Any?>, message: String): Nothing = log(name, args, message)

    fun throwEvaluationError(name: String, args: List<Any?>, message: String): Nothing = log(name, args, message)
}
