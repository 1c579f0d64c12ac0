package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.impl.e60;
import com.yandex.mobile.ads.impl.j00;
import com.yandex.mobile.ads.impl.y00;
import com.yandex.mobile.ads.impl.zg0;

import java.lang.ref.WeakReference;

/**
 * WeakAdHolder - class that support data holding for using the load ads.
 *
 * @param <T> The type of ad.
 */
final class WeakAdHolder<T extends y00<T>> implements AdLoader4.AdLoadListener2 {

    /**
     * Constructor of this class.
     *
     * @param ad object that supports requesting ad.
     * @param callback support callback for loading ad.
     */
    WeakAdHolder(
            @NonNull final j00<T> ad,
            @NonNull final zg0<AdLoader4, AdLoader4.AdLoadListener2> callback
    ) {
        // Only weak references are kept, so this holder never keeps the ad alive; the ad may be
        // collected while the holder still exists.
        adRef = new WeakReference<>(ad);
        // Starts as a reference to null, so get() returns null until setAd is called.
        loadedAdRef = new WeakReference<>(null);
        this.callback = callback;
        requestHandler = new e60(callback);
    }

    @NonNull
    private final e60 requestHandler;
    @NonNull
    private final WeakReference<j00<T>> adRef;
    @NonNull
    private WeakReference<y00<T>> loadedAdRef;
    @NonNull
    private final zg0<AdLoader4, AdLoader4.AdLoadListener2> callback;


    /**
     * Set the ad object to the loadedAdRef.
     *
     * @param ad the ad object.
     */
    public final void setAd(@NonNull y00<T> ad) {
        // Each call replaces the reference, and the previously set ad is no longer held.
        loadedAdRef = new WeakReference<>(ad);
    }
}
