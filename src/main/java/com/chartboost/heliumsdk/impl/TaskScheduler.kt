package com.chartboost.heliumsdk.impl

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The vuid SDK's executors: the main one runs its tasks on the main thread, the default one on
 * background threads.
 */
class TaskScheduler(private val executor: Executor) {
    fun execute(task: Runnable) = executor.execute(task)

    fun schedule(task: Runnable) = executor.execute(task)

    class Config(val scheduler: TaskScheduler?) {
        companion object {
            fun default() = Config(Holder.backgroundTaskScheduler)
        }
    }

    object Holder {
        val mainTaskScheduler: TaskScheduler? = TaskScheduler { ThreadUtils.runOnMainThread(it) }
        val backgroundTaskScheduler: TaskScheduler? = TaskScheduler(Executors.newCachedThreadPool())
    }
}
