/*
 * AdController listener that keeps the forwarding listener, the view holder configuration and a
 * weak reference to the banner view, and builds its event logger around the listener at
 * construction.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.impl.zg0;

import java.lang.ref.WeakReference;

final class BannerAdListener2 implements AdController.Listener {
    @NonNull
    private final zg0<AdController, AdController.Listener> listener;
    @NonNull
    private final BannerViewHolder config;
    @NonNull
    private final WeakReference<com.quarilin.ads.banner.r4Kc> bannerViewRef;
    @NonNull
    private final com.yandex.mobile.ads.impl.e60 eventLogger;

    BannerAdListener2(
            @NonNull final com.quarilin.ads.banner.r4Kc bannerView,
            @NonNull final zg0<AdController, AdController.Listener> listener,
            @NonNull final BannerViewHolder config) {
        this.listener = listener;
        this.config = config;
        // Weak, so this listener does not keep the banner view alive; the reference can read null
        // once the view is collected.
        this.bannerViewRef = new WeakReference<>(bannerView);
        eventLogger = new com.yandex.mobile.ads.impl.e60(listener);
    }


}
