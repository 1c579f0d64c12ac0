/*
 * Passes every constructor argument unchanged to BaseRequest and changes only where the request's
 * dispatcher comes from.
 */
package com.chartboost.heliumsdk.impl;

import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class SecureHttpRequest extends BaseRequest {
    public SecureHttpRequest(String url, Object body, AthenaHttpMethod httpMethod, Map<String, String>headers,
                      boolean enableCaching, int readTimeout, int connectTimeout,
                      boolean allowHttpRedirects, SSLSocketFactory sslSocketFactory,
                      HostnameVerifier hostnameVerifier, boolean allowUnauthorizedCerts) {
        super(url, body, httpMethod, headers, enableCaching, readTimeout, connectTimeout,
                allowHttpRedirects, sslSocketFactory, hostnameVerifier, allowUnauthorizedCerts);
    }

    @Override
    protected HttpDispatcher createDispatcher() {
        // Instead of creating a dispatcher, each call returns whichever one
        // ConnectivityMonitorInitializer supplies at that moment.
        return ConnectivityMonitorInitializer.getDispatcher();
    }
}
