/*
 * Adapts a loader factory to the ah0 interface for AdLoader4: a(context) forwards the given
 * context and AdLoader4.class to the wrapped factory's a method and returns its result unchanged,
 * which may be null.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.ah0;
import com.yandex.mobile.ads.impl.yg0;

final class LoaderFactoryAdapter implements ah0<AdLoader4> {
    @NonNull
    private final com.yandex.mobile.ads.impl.fh0<AdLoader4> loaderFactory;

    LoaderFactoryAdapter(@NonNull com.yandex.mobile.ads.impl.fh0<AdLoader4> loaderFactory) {
        this.loaderFactory = loaderFactory;
    }

    @Nullable
    @Override
    public final yg0<AdLoader4> a(@NonNull Context context) {
        return this.loaderFactory.a(context, AdLoader4.class);
    }
}
