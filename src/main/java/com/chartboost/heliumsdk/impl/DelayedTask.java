/*
 * A Runnable base that holds a delay and a TaskDispatcher in public mutable fields; subclasses
 * supply run, and the no-argument constructor chains with 0L and TaskDispatchers.DEFAULT.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public abstract class DelayedTask implements Runnable {
    @JvmField
    public long delay;

    @JvmField
    @NotNull
    public TaskDispatcher dispatcher;

    public DelayedTask(long delay, @NotNull TaskDispatcher dispatcher) {
        this.delay = delay;
        this.dispatcher = dispatcher;
    }

    // No delay, default dispatcher.
    public DelayedTask() {
        this(0L, TaskDispatchers.DEFAULT);
    }
}
