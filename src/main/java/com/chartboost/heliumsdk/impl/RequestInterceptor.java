/*
 * An OkHttp interceptor that writes each request body into memory and sends a rebuilt request
 * carrying that buffer; requests without a body pass through unchanged.
 */
package com.chartboost.heliumsdk.impl;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/** Buffers each request body (BufferedRequestBody), so the upload goes out with its length known. */
final class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() == null) {
            return chain.proceed(request);
        }
        Buffer buffer = new Buffer();
        // The whole body is written into memory here, so an upload is held in full before it is
        // sent.
        request.body().writeTo(buffer);
        Request buffered = request.newBuilder()
                .method(request.method(), new BufferedRequestBody(this, request.body(), buffer))
                .build();
        return chain.proceed(buffered);
    }
}
