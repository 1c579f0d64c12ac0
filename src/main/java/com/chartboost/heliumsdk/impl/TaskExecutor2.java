/*
 * Accepts runnables for execution.
 */
package com.chartboost.heliumsdk.impl;

public interface TaskExecutor2 {
    void execute(Runnable runnable);
}
