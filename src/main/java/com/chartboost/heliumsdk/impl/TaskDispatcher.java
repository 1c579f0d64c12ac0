package com.chartboost.heliumsdk.impl;

/**
 * What a {@link DelayedTask} tells once it has run.
 */
public interface TaskDispatcher {
    void afterTask();
}
