/*
 * Completion callback that cancels the held Job when an error arrives, with a
 * CancellationException carrying that error's message. A null argument, meaning normal completion,
 * leaves the Job alone.
 */
package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

internal class CancelOnErrorHandler(private val continuation: Job) :
    Function1<Throwable?, Unit>
{
    override fun invoke(error: Throwable?) {
        if (error != null) {
            continuation.cancel(CancellationException(error.message))
        }
    }
}
