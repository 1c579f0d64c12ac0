package com.chartboost.heliumsdk.impl;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Resumes a continuation with Unit in the running thread, undispatched on the given dispatcher.
 */
final class ResumeRunnable implements Runnable {
    private final CoroutineDispatcher dispatcher;
    private final CancellableContinuation<? super Unit> continuation;

    ResumeRunnable(CoroutineDispatcher dispatcher, CancellableContinuation<? super Unit> continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        continuation.resumeUndispatched(dispatcher, Unit.INSTANCE);
    }
}
