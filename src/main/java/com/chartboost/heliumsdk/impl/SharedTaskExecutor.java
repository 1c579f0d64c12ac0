/*
 * Process-wide executor that wraps one ThreadPoolExecutor. It uses a custom pool if one is set,
 * and otherwise a default pool from ExecutorFactory2.
 */
package com.chartboost.heliumsdk.impl;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public class SharedTaskExecutor implements TaskExecutor2, Executor {
    private static ThreadPoolExecutor customExecutor;
    private static volatile SharedTaskExecutor instance;
    private ThreadPoolExecutor executor;

    /**
     * Double-checked locking on the volatile field publishes a fully built instance.
     * customExecutor is read only at creation, so setting it afterwards has no effect.
     */
    public static SharedTaskExecutor getInstance() {
        if (instance == null) {
            synchronized (SharedTaskExecutor.class) {
                if (instance == null) {
                    SharedTaskExecutor created = new SharedTaskExecutor();
                    created.executor = customExecutor != null ? customExecutor : ExecutorFactory2.newDefaultExecutor();
                    instance = created;
                }
            }
        }
        return instance;
    }

    @Override
    public void execute(Runnable command) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        // When the executor is null, the command is not run.
        if (threadPoolExecutor != null) {
            // A pool that has been shut down is replaced by a new default pool, so execute does
            // not reach a shut-down executor.
            if (threadPoolExecutor.isShutdown()) {
                this.executor = ExecutorFactory2.newDefaultExecutor();
            }
            this.executor.execute(command);
        }
    }
}
