/*
 * Static entry point that takes a DRM session object, request bytes and a callback, and does no
 * work with any of them.
 */
package com.chartboost.heliumsdk.impl;

public final class DrmKeyHandler {

    public static void onKeyResponse(com.quarilin.ads.exo.drm.y305 drms, byte[] requestData,
            com.yandex.mobile.ads.impl.qx0 callback) {
    }

}
