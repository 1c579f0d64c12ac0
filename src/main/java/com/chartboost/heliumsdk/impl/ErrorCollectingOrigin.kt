/*
 * Wraps a parsing environment, keeping every error its logger receives and forwarding each one to
 * the original logger.
 */
package com.chartboost.heliumsdk.impl

class ErrorCollectingOrigin(origin: ParsingEnvironment) : ParsingEnvironment {
    private val originErrorHandler = origin.logger
    private val errors = mutableListOf<Exception>()

    override val templates = origin.templates
    override val logger = ErrorHandler2 { e -> addError(e) }

    private fun addError(e: Exception) {
        errors.add(e)
        originErrorHandler.onError(e)
    }

    /**
     * Returns a copy, unaffected by later errors.
     */
    fun getErrors(): List<Exception> = errors.toList()
}
