package com.chartboost.heliumsdk.impl;

import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.eg0;

/**
 * No-op handlers for DRM session events.
 */
public final class DrmSessionEvents {

    /**
     * Keys loaded; does nothing.
     */
    public static void onDrmKeysLoaded(com.quarilin.ads.exo.drm.Ny4W8n listener, int windowIndex,
                                       @Nullable eg0.b mediaPeriodId) {
    }

    /**
     * Session manager error; does nothing.
     */
    public static void onDrmSessionManagerError(
            com.quarilin.ads.exo.drm.Ny4W8n listener, int windowIndex, @Nullable eg0.b mediaPeriodId,
            Exception error) {
    }

    /**
     * Keys restored; does nothing.
     */
    public static void onDrmKeysRestored(com.quarilin.ads.exo.drm.Ny4W8n listener, int windowIndex,
                                         @Nullable eg0.b mediaPeriodId) {
    }

    /**
     * Keys removed; does nothing.
     */
    public static void onDrmKeysRemoved(com.quarilin.ads.exo.drm.Ny4W8n listener, int windowIndex,
                                        @Nullable eg0.b mediaPeriodId) {
    }

    /**
     * Session acquired; does nothing.
     */
    public static void onDrmSessionAcquired(com.quarilin.ads.exo.drm.Ny4W8n listener, int windowIndex,
                                            @Nullable eg0.b mediaPeriodId, int refCount) {
    }

    /**
     * Session released; does nothing.
     */
    public static void onDrmSessionReleased(com.quarilin.ads.exo.drm.Ny4W8n listener, int windowIndex,
                                            @Nullable eg0.b mediaPeriodId) {
    }
}
