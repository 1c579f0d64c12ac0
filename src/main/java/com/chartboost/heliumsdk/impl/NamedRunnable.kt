package com.chartboost.heliumsdk.impl

/**
 * A task that runs [doWork] with [name] added to its thread's name, and gives the thread its name
 * back afterwards.
 */
abstract class NamedRunnable(private val name: String) : Runnable {
    protected abstract fun doWork()

    override fun run() {
        val thread = Thread.currentThread()
        val oldName = thread.name
        thread.name = "$oldName-$name"
        try {
            doWork()
        } finally {
            thread.name = oldName
        }
    }
}
