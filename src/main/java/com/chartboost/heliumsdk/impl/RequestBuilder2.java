/*
 * Abstract fluent builder for HTTP request settings: URL, tag, headers, redirects, timeouts, SSL
 * socket factory, hostname verifier and cache flags. Each setter stores its value and returns this
 * cast to T, so a chain of calls keeps the subclass's own methods available.
 */
package com.chartboost.heliumsdk.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * T is the subclass's own type. The unchecked (T) this casts hold only when a subclass passes
 * itself as T.
 */
public abstract class RequestBuilder2<T extends RequestBuilder2> {

    protected String url;

    protected Object tag;

    /**
     * LinkedHashMap keeps headers in insertion order. Adding an existing key replaces its value
     * but keeps its first position.
     */
    protected Map<String, String> headers = new LinkedHashMap<>();

    protected boolean followRedirects = true;

    /**
     * Defaults of 10000 ms, that is 10 seconds, for both connect and read, unless changed by the
     * setters.
     */
    protected int connectTimeout = 10000;

    protected int readTimeout = 10000;

    protected SSLSocketFactory sslSocketFactory;

    protected HostnameVerifier hostnameVerifier;

    protected boolean bypassCache = false;

    protected boolean ignoreSslErrors = false;

    protected boolean useCache = true;

    public RequestBuilder2() {
    }

    public T addHeader(String key, String value) {
        // There is one value per key, so a repeated header name keeps only the last value.
        headers.put(key, value);
        return (T) this;
    }

    public T setConnectTimeout(int timeoutMillis) {
        connectTimeout = timeoutMillis;
        return (T) this;
    }

    public T setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
        return (T) this;
    }

    public T setIgnoreSslErrors(boolean ignoreSslErrors) {
        this.ignoreSslErrors = ignoreSslErrors;
        return (T) this;
    }

    public T setReadTimeout(int timeoutMillis) {
        readTimeout = timeoutMillis;
        return (T) this;
    }

    public T setFollowRedirects(boolean enable) {
        followRedirects = enable;
        return (T) this;
    }
        public T setUrl(String url) {
        this.url = url;
        return (T) this;
    }

}
