/*
 * Returns the SharedTaskExecutor singleton as a plain Executor.
 */
package com.chartboost.heliumsdk.impl;

import java.util.concurrent.Executor;

public final class IoExecutors {

    public static Executor getIoExecutor() {
        return SharedTaskExecutor.getInstance();
    }
}
