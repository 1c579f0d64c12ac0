/*
 * Adapts a wrapped loader to the ah0 interface for LoadableAd: each call to a forwards the context
 * together with LoadableAd.class and returns the loader's result unchanged.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.ah0;
import com.yandex.mobile.ads.impl.yg0;

final class AdLoaderProvider implements ah0<LoadableAd> {
    @NonNull
    private final com.yandex.mobile.ads.impl.fh0<LoadableAd> loader;

    AdLoaderProvider(@NonNull com.yandex.mobile.ads.impl.fh0<LoadableAd> loader) {
        this.loader = loader;
    }

    @Override // com.yandex.mobile.ads.impl.ah0
    @Nullable
    public final yg0<LoadableAd> a(@NonNull Context context) {
        // Nothing is cached here, so every call reaches the wrapped loader again.
        return this.loader.a(context, LoadableAd.class);
    }
}
