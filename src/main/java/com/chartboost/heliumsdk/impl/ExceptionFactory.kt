package com.chartboost.heliumsdk.impl

/**
 * Creates a throwable of the same class as a given one, with its message and another cause ([withCause]), through
 * the class's public constructors; null when none of them can make one.
 */
internal object ExceptionFactory {
    fun createWithCause(exception: Throwable, cause: Throwable): Throwable? {
        val type = exception.javaClass
        return runCatching { type.getConstructor(String::class.java, Throwable::class.java).newInstance(exception.message, cause) }
            .recoverCatching { type.getConstructor(String::class.java).newInstance(exception.message).also { it.initCause(cause) } }
            .getOrNull()
    }
}
