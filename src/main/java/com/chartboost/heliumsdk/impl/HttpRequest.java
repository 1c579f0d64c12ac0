/*
 * Builds a POST request with a JSON content type from the inherited builder fields. A parameter
 * map, when set, is turned into the JSON body.
 */
package com.chartboost.heliumsdk.impl;

import java.util.Map;

import org.json.JSONObject;

public class HttpRequest extends RequestBuilder2<HttpRequest> {

    protected Map<String, Object> parameters;
    protected String body;

    public AdRequest2 build() {
        // A non-null parameter map overwrites any body given through setBody, so the map wins when
        // both are set.
        if (parameters != null) {
            body = new JSONObject(parameters).toString();
        }
        return new HttpRequestParams(
                url,
                tag,
                AthenaHttpMethod.POST,
                headers,
                body,
                followRedirects,
                connectTimeout,
                readTimeout,
                bypassCache,
                ContentType.JSON,
                useCache,
                hostnameVerifier,
                sslSocketFactory
        ).build();
    }

    /**
     * Returns this so calls can be chained.
     */
    public HttpRequest setBody(String body) {
        this.body = body;
        return this;
    }
}
