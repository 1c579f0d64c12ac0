package com.chartboost.heliumsdk.impl;

/**
 * A feature that is on or off.
 */
public abstract class FeatureFlag {
    public abstract boolean isEnabled();
}
