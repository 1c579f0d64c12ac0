package com.chartboost.heliumsdk.impl;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;

/**
 * Cancellation handler that cancels the wrapped future (without interrupting it); disposing it cancels it too.
 */
final class FutureDisposable implements Function1<Throwable, Unit>, DisposableHandle {
    private final Future<?> future;

    FutureDisposable(Future<?> future) {
        this.future = future;
    }

    @Override
    public Unit invoke(Throwable cause) {
        future.cancel(false);
        return Unit.INSTANCE;
    }

    @Override
    public void dispose() {
        future.cancel(false);
    }
}
