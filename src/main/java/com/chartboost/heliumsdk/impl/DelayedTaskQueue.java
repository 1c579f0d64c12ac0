package com.chartboost.heliumsdk.impl;

/**
 * Only fixes the element type and passes false to TaskQueueBase.
 */
public final class DelayedTaskQueue extends TaskQueueBase<DelayedTask> {
    public DelayedTaskQueue() {
        super(false);
    }
}
