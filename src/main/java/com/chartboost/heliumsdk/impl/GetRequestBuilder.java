package com.chartboost.heliumsdk.impl;

public class GetRequestBuilder extends RequestBuilder2<GetRequestBuilder> {
    public AdRequest2 buildRequest() {
        return new SecureHttpRequest(this.url, this.tag, HttpMethod.GET, this.headers, this.followRedirects, this.connectTimeout, this.readTimeout, this.bypassCache, this.sslSocketFactory, this.hostnameVerifier, this.useCache).build();
    }
}
