/*
 * Runs function in a new ChildCancelTolerantCoroutine built from the caller's context and
 * continuation, which also acts as the block's receiver. Whatever CoroutineStarter.start returns
 * is passed straight back, so it is either the result or a suspension signal.
 */
package com.chartboost.heliumsdk.impl

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.experimental.ExperimentalTypeInference

@OptIn(ExperimentalTypeInference::class)
suspend fun <R : Any?> buildCoroutine(
	@BuilderInference function: suspend CoroutineScopeHolder. () -> R
): R = suspendCoroutineUninterceptedOrReturn { continuation ->
	ChildCancelTolerantCoroutine<R>(continuation.context, continuation)
		.let { newCoroutineContext ->
			CoroutineStarter.start(
				coroutine = newCoroutineContext, 
				receiver = newCoroutineContext,
				block = function
			)
		}
}
