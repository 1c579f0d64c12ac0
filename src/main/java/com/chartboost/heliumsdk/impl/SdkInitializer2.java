package com.chartboost.heliumsdk.impl;

import android.content.Context;

import androidx.annotation.NonNull;

/** Provide methods for SdkInitializer initialization. */
public abstract class SdkInitializer2 extends BaseModule {

    /** Applies options to the given builder; does nothing by default. */
    public void initialize(@NonNull Context context, @NonNull OptionsBuilder glide) {}

    /** Returns {@code true} by default. */
    public boolean shouldInitialize() {
        return true;
    }
}
