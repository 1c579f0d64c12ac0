package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

import android.content.Context;

import androidx.annotation.NonNull;

/** Provide methods for SdkInitializer initialization. */
public abstract class SdkInitializer2 extends AppGlideModule {

    /** Applies options to the given builder; does nothing by default. */
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder glide) {}

    /** Returns {@code true} by default. */
    public boolean isManifestParsingEnabled() {
        return true;
    }
}
