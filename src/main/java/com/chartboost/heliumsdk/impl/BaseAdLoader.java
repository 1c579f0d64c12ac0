/*
 * Gives ad loaders a shared load sequence: load builds an AdRequest from the config's request
 * settings, registers the listener with the callback helper, then hands both to the subclass's
 * doLoad. Subclasses keep the result through setLoadedAd, typed by T.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class BaseAdLoader<T> implements ScarAdLoader {
    protected Context appContext;
    protected AdLoaderBase2 adCallbackHelper;
    protected AdConfig3 adConfig;
    protected AdRequestFactory requestFactory;
    protected T loadedAd = null;
    protected ErrorHandler eventTracker = null;

    public BaseAdLoader(Context context, AdConfig3 adConfig, AdRequestFactory adRequestFactory, ErrorHandler errorHandler) {
        this.appContext = context;
        this.adConfig = adConfig;
        this.requestFactory = adRequestFactory;
        this.eventTracker = errorHandler;
    }

    protected abstract void doLoad(AdRequest adRequest, AdEventCallback2 listener);

    public void load(AdEventCallback2 listener) {
        AdRequest adRequest = this.requestFactory.buildRequest(this.adConfig.getRequestConfig());
        // Registered before doLoad so callbacks raised during the load already find the listener;
        // adCallbackHelper has to be non-null by the time load runs.
        this.adCallbackHelper.setListener(listener);
        doLoad(adRequest, listener);
    }

    public void setLoadedAd(T t) {
        this.loadedAd = t;
    }
}
