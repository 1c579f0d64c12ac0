/*
 * Carries an HTTP request's settings as final package-visible fields, with contentType as the one
 * mutable field. build pairs the request with a dispatcher from createDispatcher and wraps both in
 * an AdRequest2. A subclass can override createDispatcher to supply another dispatcher.
 */
package com.chartboost.heliumsdk.impl;

import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/** An athena HTTP request as built: what to send and how; build() makes it ready to enqueue. */
public abstract class BaseRequest {
    final String url;
    final Object body;
    final AthenaHttpMethod httpMethod;
    final Map<String, String> headers;
    final boolean enableCaching;
    final int readTimeout;
    final int connectTimeout;
    final boolean allowHttpRedirects;
    final SSLSocketFactory sslSocketFactory;
    final HostnameVerifier hostnameVerifier;
    final boolean allowUnauthorizedCerts;
    /**
     * The constructor does not set this field, so it stays null until code in the package assigns
     * it.
     */
    ContentType contentType;

    protected BaseRequest(String url, Object body, AthenaHttpMethod httpMethod, Map<String, String> headers,
                          boolean enableCaching, int readTimeout, int connectTimeout,
                          boolean allowHttpRedirects, SSLSocketFactory sslSocketFactory,
                          HostnameVerifier hostnameVerifier, boolean allowUnauthorizedCerts) {
        this.url = url;
        this.body = body;
        this.httpMethod = httpMethod;
        this.headers = headers;
        this.enableCaching = enableCaching;
        this.readTimeout = readTimeout;
        this.connectTimeout = connectTimeout;
        this.allowHttpRedirects = allowHttpRedirects;
        this.sslSocketFactory = sslSocketFactory;
        this.hostnameVerifier = hostnameVerifier;
        this.allowUnauthorizedCerts = allowUnauthorizedCerts;
    }

    /**
     * Called once per build, so each built request gets a fresh HttpDispatcher.
     */
    protected HttpDispatcher createDispatcher() {
        return new HttpDispatcher();
    }

    /**
     * Can be called more than once, and each call wraps this same request in a new AdRequest2.
     */
    public AdRequest2 build() {
        return new AdRequest2(this, createDispatcher());
    }
}
