// Stand-in for Yandex Metrica's billing internals that BillingConnector names unqualified (not
// served): a runnable that runs its task.
package com.chartboost.heliumsdk.impl;

public abstract class WorkerRunnable implements Runnable {
    public abstract void runTask();

    @Override
    public void run() {
        runTask();
    }
}
