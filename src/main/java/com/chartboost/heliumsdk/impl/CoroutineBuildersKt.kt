/*
 * Three builders start a coroutine in the holder's scope that runs block against a
 * ChannelContinuation, and each returns a ChannelJobImpl pairing the job with its channel.
 * produceScope and flowProduce create the channel through ChannelFactory and enqueue the running
 * job on it; launchWithChannel uses the caller's channel and skips that enqueue.
 */
package com.chartboost.heliumsdk.impl

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public fun CoroutineScopeHolder.produceScope(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    autoFlush: Boolean = false,
    block: suspend ResponseSource.() -> Unit,
): ChannelJob = launchProducer(this, coroutineContext, ChannelFactory.createChannel(autoFlush), true, block)

public fun CoroutineScopeHolder.launchWithChannel(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    channel: JobScheduler2,
    block: suspend ResponseSource.() -> Unit,
): ChannelJob = launchProducer(this, coroutineContext, channel, false, block)

public fun CoroutineScopeHolder.flowProduce(
    coroutineContext: CoroutineContext,
    autoFlush: Boolean,
    block: suspend SourceProvider.() -> Unit,
): ChannelFlow = launchProducer(this, coroutineContext, ChannelFactory.createChannel(autoFlush), true, block)

private fun <S : CoroutineScopeHolder> launchProducer(
    scope: CoroutineScopeHolder,
    coroutineContext: CoroutineContext,
    channel: JobScheduler2,
    autoFlush: Boolean,
    block: suspend S.() -> Unit,
): ChannelJobImpl {
    // Read from the holder's own context, not the coroutineContext argument, before the coroutine
    // starts.
    val failHandler = scope.coroutineContext[CleanupDispatcher.Key]

    val job = scope.runInScope(coroutineContext) {
        if (autoFlush) {
            channel.enqueue(this.coroutineContext[AdDisplayStateJob.JobKey]!!)
        }

        try {
            (ChannelContinuation(this, channel) as S).block()
        } catch (e: Throwable) {
            // The error is rethrown only when a CleanupDispatcher element exists and differs from
            // DefaultTextStyles.getSecondaryStyle(); otherwise it goes to the channel and the body
            // returns normally.
            if (failHandler != null && failHandler != DefaultTextStyles.getSecondaryStyle()) {
                throw e
            }

            channel.fail(e)
        }
    }.also {
        // close the channel with the job's cause once it completes
        it.addCompletionHandler {
            channel.close(it)
        }
    }

    return ChannelJobImpl(job, channel)
}
