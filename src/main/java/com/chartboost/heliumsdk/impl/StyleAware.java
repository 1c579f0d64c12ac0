package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

/**
 * Receives a {@link ViewStyle} to apply.
 */
public interface StyleAware {
    /**
     * Sets the given view style.
     * @param style style to be set
     */
    void setStyle(@NonNull ViewStyle style);
}
