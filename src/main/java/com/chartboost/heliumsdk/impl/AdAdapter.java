package com.chartboost.heliumsdk.impl;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Base class for ad adapters.
 */
public abstract class AdAdapter extends AdSdkConfig {

    /**
     * Load advertising.
     */
    public abstract void loadAd(@NonNull Context context,
            @NonNull AdLoadListener2 listener,
            @NonNull Map<String, Object> localObjectExtras,
            @NonNull Map<String, String> serverExtras);

    /**
     * Display advertising.
     *
     * @param activity context
     */
    public abstract void showAd(@NonNull Activity activity);

    /**
     * Destruction advertising.
     */
    public abstract void destroy();

    /**
     * Listener passed to {@link #loadAd(Context, AdLoadListener2,
     * Map, Map) loadAd(Context, ...)}.
     */
    public interface AdLoadListener2 {
    }
}
