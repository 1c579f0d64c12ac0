/*
 * Gives the current RegistryConfig and lets ConfigChangeCallback observers be added or removed.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

public interface Registry {
    @NonNull
    RegistryConfig getConfig();

    void addCallback(@NonNull ConfigChangeCallback configurationChangeCallback);

    void removeCallback(@NonNull ConfigChangeCallback configurationChangeCallback);
}
