package com.chartboost.heliumsdk.impl;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * A SCAR ad over GMA, shaped like BaseAdLoader: load builds the request for the bid's ad string and
 * lets the subclass load it; the GMA callbacks keep the loaded ad here.
 */
public abstract class ScarAdBase<T> implements AdDataStore<T>, ScarAdLoader {
    protected Context context;
    protected AdConfig3 adConfig;
    protected AdRequestFactory requestFactory;
    protected ErrorHandler errorHandler;
    protected AdLoaderBase2 adListener;
    protected T loadedAd;

    public ScarAdBase(Context context, AdConfig3 adConfig, AdRequestFactory requestFactory, ErrorHandler errorHandler) {
        this.context = context;
        this.adConfig = adConfig;
        this.requestFactory = requestFactory;
        this.errorHandler = errorHandler;
    }

    @Override
    public void load(AdEventCallback2 callback) {
        AdRequest adRequest = requestFactory.buildRequest(adConfig.getRequestConfig());
        if (adListener != null) {
            adListener.setListener(callback);
        }
        loadAd(adRequest, callback);
    }

    protected abstract void loadAd(AdRequest adRequest, AdEventCallback2 callback);

    public abstract void show(Activity activity);

    @Override
    public void setLoadedAd(T ad) {
        loadedAd = ad;
    }
}
