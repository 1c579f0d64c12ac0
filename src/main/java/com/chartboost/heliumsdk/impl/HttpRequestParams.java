/*
 * Carries the request's tag and content type on top of BaseRequest, which HttpDispatcher reads
 * when it sends the request.
 */
package com.chartboost.heliumsdk.impl;

import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/** A request with a typed body, as HttpRequest builds it. */
public class HttpRequestParams extends BaseRequest {
    final Object tag;

    public HttpRequestParams(String url, Object tag, AthenaHttpMethod httpMethod, Map<String, String> headers, String body,
                             boolean followRedirects, int connectTimeout, int readTimeout, boolean bypassCache,
                             ContentType contentType, boolean useCache, HostnameVerifier hostnameVerifier,
                             SSLSocketFactory sslSocketFactory) {
        // Caching is on only if useCache is set and bypassCache is not; useCache true with
        // bypassCache true gives false. SSL errors are never ignored.
        super(url, body, httpMethod, headers, useCache && !bypassCache, readTimeout, connectTimeout,
                followRedirects, sslSocketFactory, hostnameVerifier, false);
        this.tag = tag;
        // HttpDispatcher sends this inherited field as the Content-Type header.
        this.contentType = contentType;
    }
}
