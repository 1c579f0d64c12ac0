package com.chartboost.heliumsdk.impl;

import kotlinx.coroutines.internal.LockFreeTaskQueue;

/**
 * Only fixes the element type and passes false to LockFreeTaskQueue.
 */
public final class DelayedTaskQueue extends LockFreeTaskQueue<DelayedTask> {
    public DelayedTaskQueue() {
        super(false);
    }
}
