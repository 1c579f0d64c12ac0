/*
 * Defers a Runnable until the count of busy holders drops to zero or below; every public method
 * locks the instance, so the action runs under that lock.
 */
package com.chartboost.heliumsdk.impl;

public class BusyCounter {
    private int busyCount = 0;
    private Runnable pendingAction;

    /**
     * The action is kept after it runs, so it fires again on each later idle release or setAction;
     * e.g. two acquires then one release leave 1 and run nothing, and a second release reaches 0
     * and runs it.
     */
    private void runIfIdle() {
        if (this.busyCount > 0) {
            return;
        }
        Runnable runnable = this.pendingAction;
        if (runnable != null) {
            runnable.run();
        }
    }

    public synchronized void acquire() {
        this.busyCount++;
    }

    public synchronized void release() {
        this.busyCount--;
        runIfIdle();
    }

    public synchronized void setAction(Runnable runnable) {
        this.pendingAction = runnable;
        runIfIdle();
    }
}
