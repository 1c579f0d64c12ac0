package com.chartboost.heliumsdk.impl

class ErrorCollectingOrigin(origin: ParsingEnvironment) : ParsingEnvironment {
    private val originErrorHandler = origin.errorHandler
    private val errors = mutableListOf<Exception>()

    override val results = origin.results
    override val errorHandler = ErrorHandler2 { e -> addError(e) }

    private fun addError(e: Exception) {
        errors.add(e)
        originErrorHandler.onError(e)
    }

    fun getErrors(): List<Exception> = errors.toList()
}
