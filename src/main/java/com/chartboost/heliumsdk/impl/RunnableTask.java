/*
 * Pairs a Runnable with the delay and dispatcher inherited from DelayedTask; running it executes
 * the wrapped work and then notifies the dispatcher.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.jvm.JvmField;
import kotlinx.coroutines.DebugStringsKt;

import org.jetbrains.annotations.NotNull;

public final class RunnableTask extends DelayedTask {
    @JvmField
    @NotNull
    public final Runnable runnable;

    public RunnableTask(@NotNull Runnable runnable, long delay, @NotNull TaskDispatcher dispatcher) {
        super(delay, dispatcher);
        this.runnable = runnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            this.runnable.run();
        } finally {
            // Because this sits in finally, afterTask is reached even when the wrapped runnable
            // throws, and the exception still propagates.
            this.dispatcher.afterTask();
        }
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        // Produces text such as Task[Worker@1f2e3d, 500, dispatcher], where the hex part comes
        // from getHexAddress.
        return "Task[" + DebugStringsKt.getClassSimpleName(this.runnable) + '@' + DebugStringsKt.getHexAddress(this.runnable) + ", " + this.delay + ", " + this.dispatcher + ']';
    }
}
