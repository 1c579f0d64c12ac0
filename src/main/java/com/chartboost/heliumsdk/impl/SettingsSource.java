/*
 * Read-only settings view. The ViewStyle getters and the layout Orientation are declared non-null,
 * and the flags are plain booleans. The boxed Boolean, Integer and Float getters may return null,
 * so callers must check them before unboxing.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SettingsSource {

    public boolean isEnabled();

    @NonNull
    public ViewStyle getHeader();

    @NonNull
    public ViewStyle getFooter();

    @NonNull
    public ViewStyle getTitle();

    @NonNull
    public ViewStyle getSubtitle();

    @NonNull
    public ViewStyle getIconUrl();
    @Nullable
    public Boolean getFlag();
    @Nullable
    public Integer getMaxRetries();

    @Nullable
    public Integer getTimeoutSeconds();
    public boolean isLoggingEnabled();
    @Nullable
    public Float getScale();
    @Nullable
    public Integer getRetryLimit();
    public boolean isVisible();
    @NonNull
    public Orientation getLayout();
    @NonNull
    public ViewStyle getPadding();

    @NonNull
    public ViewStyle getMargin();
    @NonNull
    public ViewStyle getBackground();

}
