/*
 * Defines three priority levels with float multipliers of 0.5, 1.0 and 1.5.
 */
package com.chartboost.heliumsdk.impl;

public enum PriorityScale {
    LOW(0.5F),
    NORMAL(1.0F),
    HIGH(1.5F);

    private final float multiplier;

    private PriorityScale(float multiplier) {
        this.multiplier = multiplier;
    }
}
