/*
 * Supplies inert DRM session hooks: acquisition ignores its arguments, and release and prepare do
 * nothing, so the calls need no particular order.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.Nullable;

/**
 * No-op defaults; acquireDrmSession always returns the shared constant.
 */
public final class DrmSessionHelper {

    /**
     * eventListener may be null because none of the arguments are read.
     */
    public static com.quarilin.ads.exo.drm.fI.OvzgN8Tv acquireDrmSession(com.quarilin.ads.exo.drm.fI session,
                                          @Nullable com.quarilin.ads.exo.drm.Ny4W8n.Oj eventListener,
                                          com.yandex.mobile.ads.impl.nz requestContext) {
        return com.quarilin.ads.exo.drm.fI.OvzgN8Tv.Oj;
    }

    public static void releaseDrmSession(com.quarilin.ads.exo.drm.fI session) {
    }

    public static void prepareDrmSession(com.quarilin.ads.exo.drm.fI session) {
    }
}
