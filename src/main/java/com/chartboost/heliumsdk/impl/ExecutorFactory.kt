package com.chartboost.heliumsdk.impl

import io.ktor.util.Attributes

/**
 * Factory for creating task executors.
 */
object ExecutorFactory {
    /**
     * Creates a task executor based on configuration.
     *
     * @param concurrent If true, creates a concurrent executor; if false, creates a serial executor
     * @return Attributes instance
     */
    @JvmStatic
    fun create(concurrent: Boolean): Attributes {
        return Attributes(concurrent)
    }
}
