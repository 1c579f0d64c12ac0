package com.chartboost.heliumsdk.impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

final class TimeoutCoroutine<U, T extends U> extends AbstractCoroutine<T> implements Runnable {
    @JvmField
    public final long timeMillis;

    public TimeoutCoroutine(long timeMillis, @NotNull Continuation<? super U> uCont) {
        super(uCont.getContext(), uCont);
        this.timeMillis = timeMillis;
    }

    @Override
    public void run() {
        cancelCoroutine(Timeouts.createTimeoutException(this.timeMillis, DelayUtils.getDelayDispatcher(getContext()), this));
    }

    @Override
    @NotNull
    public String nameString() {
        return super.nameString() + "(timeMillis=" + this.timeMillis + ')';
    }
}
