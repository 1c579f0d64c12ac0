/*
 * Lets a blocking call on the constructing thread be interrupted when its coroutine Job is
 * cancelled. The expected order is to construct on that thread, call registerHandle, do the
 * blocking work, then call cancelAndDispose on the same thread. An atomic int coordinates the
 * callers: 0 running, 1 finished normally, 2 interrupting, 3 interrupted.
 */
package com.chartboost.heliumsdk.impl;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.Volatile;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class InterruptOnCancel implements Function1 {
    private final Thread thread;
    @Volatile
    private volatile int _state;
    @NotNull
    private final Job job;
    @Nullable
    private DisposableHandle disposable;
    @NotNull
    private static final AtomicIntegerFieldUpdater stateUpdater = AtomicIntegerFieldUpdater.newUpdater(InterruptOnCancel.class, "_state");

    public InterruptOnCancel(@NotNull Job job) {
        this.job = job;
        this.thread = Thread.currentThread();
    }

    /**
     * Only a successful 0 to 2 swap interrupts the thread, so a completion that arrives after
     * cancelAndDispose (state 1) does nothing. A lost swap loops and rereads the state.
     */
    public void interruptThread(@Nullable Throwable cause) {
        while (true) {
            int state = this._state;
            switch (state) {
                case 0:
                    if (!stateUpdater.compareAndSet(this, state, 2)) {
                        break;
                    }

                    this.thread.interrupt();
                    stateUpdater.set(this, 3);
                    return;
                case 1:
                case 2:
                case 3:
                    return;
                default:
                    this.illegalState(state);
                    throw new KotlinNothingValueException();
            }
        }
    }

    /**
     * The handler is invoked on cancellation and runs immediately if the job is already cancelled,
     * so the state may already be 2 or 3 when the loop runs. State 1 cannot occur before
     * cancelAndDispose and is treated as illegal.
     */
    public final void registerHandle() {
        this.disposable = this.job.invokeOnCompletion(true, true, (Function1) this);

        while (true) {
            int state = this._state;
            switch (state) {
                case 0:
                    if (!stateUpdater.compareAndSet(this, state, 0)) {
                        break;
                    }
                    // falls through once the state is confirmed
                case 2:
                case 3:
                    return;
                default:
                    this.illegalState(state);
                    throw new KotlinNothingValueException();
            }
        }
    }

    /**
     * Going from 0 to 1 disposes the handle so no later interrupt can happen. In state 2 this
     * spins until interruptThread sets 3. A second call finds state 1 and throws.
     */
    public final void cancelAndDispose() {
        while (true) {
            int state = this._state;
            switch (state) {
                case 0:
                    if (stateUpdater.compareAndSet(this, state, 1)) {
                        DisposableHandle handle = this.disposable;
                        if (handle != null) {
                            handle.dispose();
                        }

                        return;
                    }
                    break;
                case 2:
                    break;
                case 3:
                    // Clears the pending interrupt flag on the current thread so the interrupt
                    // does not reach the caller's later code.
                    Thread.interrupted();
                    return;
                default:
                    this.illegalState(state);
                    throw new KotlinNothingValueException();
            }
        }
    }

    /**
     * Always throws; the callers' KotlinNothingValueException only ends their switch branch and is
     * never reached.
     */
    private final Void illegalState(int state) {
        throw new IllegalStateException("Illegal state " + state);
    }

    @Override
    public Object invoke(Object p1) {
        this.interruptThread((Throwable) p1);
        return Unit.INSTANCE;
    }
}
