/*
 * Runs tasks on a scheduled thread pool and, after each one, checks for a failure either thrown
 * directly or held in a finished future. The failure becomes a prefixed message for the log
 * callback, and its throwable goes to the report callback. The public constructor passes no-op
 * callbacks for both.
 */
package com.ironsource.environment.e

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor

class e private constructor(
    threadCount: Int,
    private val report: (Throwable?) -> Unit,
    private val log: (String) -> Unit
) : ScheduledThreadPoolExecutor(threadCount, c()) {

    constructor() : this(
        threadCount = f.a(),
        report = { },
        log = { }
    )

    // Reports errors thrown by tasks, including those captured inside completed futures.
    override fun afterExecute(runnable: Runnable?, error: Throwable?) {
        super.afterExecute(runnable, error)

        if (error != null) {
            log(a(error.toString()))
            report(error)
            return
        }

        // Pool tasks arrive wrapped in futures that capture their exceptions, so error is null
        // here. Checking isDone keeps get from blocking.
        if (runnable is Future<*> && runnable.isDone) {
            try {
                runnable.get()
            } catch (exception: CancellationException) {
                log(a(exception.toString()))
                report(exception)
            } catch (exception: ExecutionException) {
                log(a(exception.toString()))
                // Reports the cause, so the task's own exception is passed on rather than the
                // wrapper.
                report(exception.cause)
            } catch (exception: InterruptedException) {
                log(a(exception.toString()))
                // Restores the interrupt flag; an interruption is logged but not reported.
                Thread.currentThread().interrupt()
            }
        }
    }

    private fun a(message: String): String =
        javaClass.name + ' ' + "RuntimeException caught: " + message

}
