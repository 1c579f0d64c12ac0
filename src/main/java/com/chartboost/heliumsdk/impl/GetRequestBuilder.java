/*
 * Turns the builder's inherited settings into a GET request, enabling caching only when useCache
 * is set and bypassCache is not.
 */
package com.chartboost.heliumsdk.impl;

public class GetRequestBuilder extends RequestBuilder2<GetRequestBuilder> {
    public AdRequest2 buildRequest() {
        return new SecureHttpRequest(this.url, this.tag, AthenaHttpMethod.GET, this.headers, this.useCache && !this.bypassCache, this.readTimeout, this.connectTimeout, this.followRedirects, this.sslSocketFactory, this.hostnameVerifier, this.ignoreSslErrors).build();
    }
}
