/*
 * Reports whether something is active and gives its current state, which may be absent.
 */
package com.chartboost.heliumsdk.impl;

import org.jetbrains.annotations.Nullable;

public interface ActivityTracker {

    boolean isActive();

    /**
     * May be {@code null}.
     */
    @Nullable
    ActivityState getCurrentState();
}
