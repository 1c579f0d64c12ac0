package com.chartboost.heliumsdk.impl;

import android.content.Context;

import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * An image download as RequestBuilder3 builds it: a GET that may use the HTTP cache unless a refresh
 * is forced. (Named apart from the image loader's ImageRequest.)
 */
public class ImageHttpRequest extends BaseRequest {
    final Context context;

    public ImageHttpRequest(Context context, String url, boolean cacheEnabled, Object tag, AthenaHttpMethod httpMethod,
                            Map<String, String> headers, boolean followRedirects, int connectTimeout, int readTimeout,
                            boolean bypassCache, SSLSocketFactory sslSocketFactory, HostnameVerifier hostnameVerifier,
                            boolean ignoreSslErrors, boolean useCache, boolean forceRefresh) {
        super(url, tag, httpMethod, headers, cacheEnabled && useCache && !bypassCache && !forceRefresh, readTimeout,
                connectTimeout, followRedirects, sslSocketFactory, hostnameVerifier, ignoreSslErrors);
        this.context = context;
    }

    public AdRequest2 toAdRequest() {
        return build();
    }
}
