package com.chartboost.heliumsdk.impl;

/**
 * A mutable holder for the viewability settings that ViewabilityTracker fills in.
 */
public class ViewabilityConfig {
    public int minDurationMs;
    public float visibleFraction;

    public int mode;
}
