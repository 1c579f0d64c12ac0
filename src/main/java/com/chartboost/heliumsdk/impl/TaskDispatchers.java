package com.chartboost.heliumsdk.impl;

final class TaskDispatchers {
    /** Does nothing after a task. */
    static final TaskDispatcher DEFAULT = () -> { };
}
