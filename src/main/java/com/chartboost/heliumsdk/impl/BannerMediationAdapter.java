/*
 * Builds a zg0 loader and a banner listener once in the constructor, then forwards two calls to
 * them. The constructor reads the configuration and the d4 from the load controller. It wraps the
 * configuration and ad response in an mh0 converter and gives mediation data Oj(), request params
 * and that converter to an fh0. These, a new MediationAdapterFactory, an AdLoaderProvider and a
 * dw0 reporter make up the zg0 loader. A BannerAdListener2 built from the controller, that loader
 * and a view holder around fI() is kept as the listener.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quarilin.ads.base.AdResponse;
import com.quarilin.ads.base.model.MediationData;
import com.yandex.mobile.ads.impl.de;
import com.yandex.mobile.ads.impl.q2;
import com.yandex.mobile.ads.impl.zg0;

public final class BannerMediationAdapter implements de {
    @NonNull
    private final zg0<AdController, AdController.Listener> loader;
    @NonNull
    private final AdController.Listener eventListener;

    public BannerMediationAdapter(@NonNull com.quarilin.ads.banner.r4Kc loadController, @NonNull AdResponse<String> adResponse, @NonNull MediationData mediationData) {
        q2 adConfiguration = loadController.c();
        MediationRequestParams requestParams = new MediationRequestParams(adConfiguration);
        com.yandex.mobile.ads.impl.mh0 configurationConverter = new com.yandex.mobile.ads.impl.mh0(adConfiguration, adResponse);
        com.yandex.mobile.ads.impl.fh0 configurationLoader = new com.yandex.mobile.ads.impl.fh0<>(mediationData.Oj(), requestParams, configurationConverter);
        AdLoaderProvider adCreatorProvider = new AdLoaderProvider(configurationLoader);
        com.yandex.mobile.ads.impl.d4 adLoadingPhasesManager = loadController.d();
        com.yandex.mobile.ads.impl.dw0 resultReporter = new com.yandex.mobile.ads.impl.dw0(loadController, mediationData, adLoadingPhasesManager);
        // The same converter instance goes to both the fh0 and this loader, and the same
        // configuration and d4 reach it from the controller.
        this.loader = new zg0<>(adConfiguration, adLoadingPhasesManager, new MediationAdapterFactory(), configurationConverter, adCreatorProvider, resultReporter);
        BannerViewHolder viewHolder = new BannerViewHolder(loadController.fI());
        this.eventListener = new BannerAdListener2(loadController, this.loader, viewHolder);
    }

    @Override
    public final void a(@NonNull Context context) {
        this.loader.a(context);
    }

    @Override
    public final void a(@NonNull Context context, @NonNull AdResponse<String> adResponse) {
        this.loader.a(context, this.eventListener);
    }
}
