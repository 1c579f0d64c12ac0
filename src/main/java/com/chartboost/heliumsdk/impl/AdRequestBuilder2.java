/*
 * A caller fills the request through chained setters, then calls execute, which calls the base
 * class's load. doLoad builds the POST, sends it asynchronously on an OkHttp client derived from a
 * shared one, and keeps the Call so cancel can stop it. The failure and response paths both move
 * to the main thread and read the callback field there, so a callback that is null at delivery
 * time gets nothing.
 */
package com.chartboost.heliumsdk.impl;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdResponseBody;
import com.cloud.sdk.commonutil.gsonutil.GsonUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One ad request: posts the JSON body from its provider to the URL with OkHttp and hands the
 * parsed {@link AdResponseBody}, or the failure, to its callback on the main thread. A cancelled
 * request reports nothing.
 */
public class AdRequestBuilder2 extends AdRequestHandler<AdResponseCallback> {
    /**
     * Shared client; each request derives its own client through newBuilder, sharing this one's
     * connection pool and dispatcher but with its own call timeout.
     */
    private static final OkHttpClient baseClient = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public interface BodyProvider {
        String getBody();
    }

    private BodyProvider bodyProvider;
    private RequestFlags flags;
    private String url;
    private String pmid;
    private AdxImpBean impBean;
    /**
     * The call in flight, kept for cancel; null until doLoad has built one.
     */
    private Call call;

    public AdRequestBuilder2 setResponseCallback(AdResponseCallback responseCallback) {
        this.callback = responseCallback;
        return this;
    }

    public AdRequestBuilder2 setRequestBodyProvider(BodyProvider provider) {
        this.bodyProvider = provider;
        return this;
    }

    public AdRequestBuilder2 setFlags(RequestFlags requestFlags) {
        this.flags = requestFlags;
        return this;
    }

    public AdRequestBuilder2 setUrl(String requestUrl) {
        this.url = requestUrl;
        return this;
    }

    public AdRequestBuilder2 setPmid(String requestPmid) {
        this.pmid = requestPmid;
        return this;
    }

    public AdRequestBuilder2 setImpBean(AdxImpBean bean) {
        this.impBean = bean;
        return this;
    }

    public void execute() {
        load();
    }

    public void cancel() {
        if (call != null) {
            // A cancelled call shows isCanceled to both OkHttp callbacks, which check it before
            // reporting.
            call.cancel();
        }
        clear();
    }

    private void fail(TaErrorCode error) {
        ThreadUtils.runOnMainThread(() -> {
            // The callback is read when the main thread runs this, not when the failure happened.
            AdResponseCallback current = callback;
            if (current != null) {
                current.onError(error);
            }
        });
    }

    @Override
    protected void doLoad() {
        // With no provider the body is empty, and the POST is still sent.
        String body = bodyProvider != null ? bodyProvider.getBody() : "";
        if (flags != null && flags.debug) {
            DefaultTagHolder.getInstance().d("ssp_load", "request " + pmid + " -> " + url + " " + body);
        }
        Request request;
        try {
            // Request.Builder.url rejects a malformed URL with IllegalArgumentException; that case
            // is reported as a network error instead of escaping.
            request = new Request.Builder().url(url).post(RequestBody.create(body, JSON)).build();
        } catch (IllegalArgumentException e) {
            DefaultTagHolder.getInstance().e("ssp_load", "invalid ad url: " + url);
            fail(TaErrorCode.NETWORK_ERROR);
            return;
        }
        // timeoutMillis bounds the whole call, from connecting to reading the response body.
        OkHttpClient client = baseClient.newBuilder().callTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build();
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                // A failure caused by cancel is dropped.
                if (!failed.isCanceled()) {
                    DefaultTagHolder.getInstance().e("ssp_load", "ad request failed: " + e);
                    fail(TaErrorCode.NETWORK_ERROR);
                }
            }

            @Override
            public void onResponse(Call done, Response response) throws IOException {
                int code = response.code();
                // The body is read to a string on OkHttp's thread, and the response is then closed
                // so its connection is released.
                String json = response.body() != null ? response.body().string() : "";
                response.close();
                AdResponseBody parsed;
                // A parse error is swallowed: the callback still gets the status code, with a null
                // body.
                try {
                    parsed = GsonUtil.fromJson(json, AdResponseBody.class);
                } catch (RuntimeException e) {
                    parsed = null;
                }
                // Copied into an effectively final local so the lambda can capture it.
                AdResponseBody result = parsed;
                ThreadUtils.runOnMainThread(() -> {
                    AdResponseCallback current = callback;
                    // Checked again on the main thread, because cancel may run between the
                    // response and its delivery.
                    if (current != null && !done.isCanceled()) {
                        current.onResponse(code, result);
                    }
                });
            }
        });
    }
}
