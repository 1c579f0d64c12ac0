/*
 * Scope coroutine that also acts as a Runnable: when run is invoked, it cancels the coroutine with
 * a TimeoutCancellationException that carries timeMillis, the context's delay dispatcher and this
 * coroutine. Its debug name shows the timeout.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmField;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

import org.jetbrains.annotations.NotNull;

final class TimeoutCoroutine<U, T extends U> extends ScopeCoroutine<T> implements Runnable {
    @JvmField
    public final long timeMillis;

    public TimeoutCoroutine(long timeMillis, @NotNull Continuation<? super U> uCont) {
        super(uCont.getContext(), uCont);
        this.timeMillis = timeMillis;
    }

    @Override
    public void run() {
        cancelCoroutine(TimeoutKt.TimeoutCancellationException(this.timeMillis, DelayUtils.getDelayDispatcher(getContext()), this, null));
    }

    @Override
    @NotNull
    public String nameString$kotlinx_coroutines_core() {
        // For example, a 500 ms timeout appends (timeMillis=500) to the parent's name string.
        return super.nameString$kotlinx_coroutines_core() + "(timeMillis=" + this.timeMillis + ')';
    }
}
