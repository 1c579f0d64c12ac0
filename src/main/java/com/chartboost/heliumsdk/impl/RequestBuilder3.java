/*
 * Builder that adds a Context, a cache flag and a force-refresh flag to the settings inherited
 * from RequestBuilder2. build passes them all into an ImageHttpRequest with method GET and returns
 * its AdRequest2 form.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

public class RequestBuilder3 extends RequestBuilder2<RequestBuilder3> {
    private Context context;
    private boolean cacheEnabled;
    /**
     * Both flags start false, cacheEnabled by Java's default, so build works without either setter
     * being called.
     */
    private boolean forceRefresh = false;

    public RequestBuilder3(Context context) {
        this.context = context;
    }

    public RequestBuilder3 setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public RequestBuilder3 setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        return this;
    }

    public AdRequest2 build() {
        return new ImageHttpRequest(this.context, this.url, this.cacheEnabled, this.tag, AthenaHttpMethod.GET, this.headers, this.followRedirects, this.connectTimeout, this.readTimeout, this.bypassCache, this.sslSocketFactory, this.hostnameVerifier, this.ignoreSslErrors, this.useCache, this.forceRefresh).toAdRequest();
    }
}
