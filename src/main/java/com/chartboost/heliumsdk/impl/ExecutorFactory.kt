package com.chartboost.heliumsdk.impl

/**
 * Factory for creating task executors.
 */
object ExecutorFactory {
    /**
     * Creates a task executor based on configuration.
     *
     * @param concurrent If true, creates a concurrent executor; if false, creates a serial executor
     * @return TaskExecutor instance
     */
    @JvmStatic
    fun create(concurrent: Boolean): TaskExecutor {
        return if (concurrent) {
            ConcurrentTaskExecutor()
        } else {
            SerialTaskExecutor()
        }
    }
}
