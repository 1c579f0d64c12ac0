package com.chartboost.heliumsdk.impl;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Cancellation handler that cancels the wrapped future (without interrupting it).
 */
final class FutureDisposable implements Function1<Throwable, Unit> {
    private final Future<?> future;

    FutureDisposable(Future<?> future) {
        this.future = future;
    }

    @Override
    public Unit invoke(Throwable cause) {
        future.cancel(false);
        return Unit.INSTANCE;
    }
}
