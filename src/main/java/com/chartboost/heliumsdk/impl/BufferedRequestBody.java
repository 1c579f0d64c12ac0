/*
 * Wraps an OkHttp request body so the bytes sent come from an already filled Okio Buffer, while
 * the media type still comes from the wrapped body. The length is the buffer's size and the body
 * is written from a snapshot, so writing does not drain the buffer and the body can be written
 * more than once.
 */
package com.chartboost.heliumsdk.impl;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.connection.StringFog;

import okio.Buffer;
import okio.BufferedSink;

final class BufferedRequestBody extends RequestBody {
    private RequestInterceptor listener;
    private RequestBody delegate;
    private Buffer buffer;

    BufferedRequestBody(RequestInterceptor requestListener, RequestBody requestBody, Buffer content) {
        this.listener = requestListener;
        this.delegate = requestBody;
        this.buffer = content;
    }

    @Override
    public final long contentLength() {
        if (Logger7.isDebugEnabled()) {
            // The log message is only built when debug logging is on.
            Logger7.debug(SdkManager2.placeholder, StringFog.decrypt("") + this.buffer.size());
        }
        return this.buffer.size();
    }

    @Override
    public final MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        // snapshot copies the contents into a ByteString without consuming the buffer, so
        // contentLength keeps matching what is written.
        bufferedSink.write(this.buffer.snapshot());
    }
}
