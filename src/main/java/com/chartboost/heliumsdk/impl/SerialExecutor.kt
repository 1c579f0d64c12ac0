package com.chartboost.heliumsdk.impl

import java.util.concurrent.Executor

/**
 * A wrapper around an [Executor] that guarantees sequential execution of the received tasks
 * respecting the FIFO approach.
 *
 * This implementation doesn't allocate a dedicated worker per task, but lazily creates one
 * on the [executor] only when there are tasks to be run.
 *
 * @param executor The [Executor] on top of which this [SerialExecutor] will be built.
 */
abstract class SerialExecutor(
    private val executor: Executor,
    private val threadNameSuffix : String
) {
    private val lock = Any()
    private var worker: Worker? = null
    private var pendingTasks: MutableList<Runnable>? = null

    private fun enqueue(task: Runnable) {
        if (pendingTasks == null) pendingTasks = ArrayList(2)
        pendingTasks?.add(task)
    }

    protected abstract fun handleException(e: RuntimeException)

    /**
     * Submit a [task] for future execution.
     *
     * We ensure sequential execution by queueing [task] for a single [Worker].
     */
    fun execute(task: Runnable) {
        var newWorker: Worker? = null
        synchronized(lock) {
            enqueue(task)
            if (worker == null) {
                newWorker = Worker().also { worker = it }
            }
        }
        newWorker?.let { executor.execute(it) }
    }

    private inner class Worker() :
        NamedRunnable(threadNameSuffix){
        override fun doWork() {
            var tasks: MutableList<Runnable>? = null
            var shouldContinue = false
            synchronized(lock) {
                if (worker != this || pendingTasks == null) {
                    DebugLog.warn("We shouldn't create excessive workers")
                    return
                }

                // Take the current batch of tasks.
                tasks = pendingTasks
                pendingTasks = null
                shouldContinue = true
            }

            while (shouldContinue) {
                // Consume the batch of tasks.
                try {
                    tasks?.forEach {
                        try {
                            it.run()
                        } catch (e: RuntimeException) {
                            handleException(e)
                        }
                    }
                } catch (e: Throwable) {
                    synchronized(lock) {
                        worker = null
                    }
                    throw e
                }
                // Check if there are more pending tasks.
                synchronized(lock) {
                    if (pendingTasks != null) {
                        tasks = pendingTasks
                        pendingTasks = null
                    } else {
                        shouldContinue = false
                        // [worker] is now available to be assigned to a different Worker.
                        worker = null
                    }
                }
            }
        }
    }
}
