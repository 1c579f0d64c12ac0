/*
 * Pairs a coroutine scope with a JobScheduler2: the coroutine context comes from the wrapped
 * scope, and the result is always the given channel.
 */
package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

private class ChannelContinuation(

    private val delegate: CoroutineScope,
    private val channel: JobScheduler2
) : SourceProvider, ResponseSource, CoroutineScope {

    override val result: JobScheduler2
        get() = channel

    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext
}
