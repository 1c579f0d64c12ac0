/*
 * Glide decoder that turns an InputStream into a Bitmap by layering three streams over the source
 * and handing the outermost one to the Downsampler. The buffered stream supplies mark and reset
 * support. The exception-passthrough stream records read errors, and the mark-enforcing stream
 * guards reads against an invalidated mark. A callback ties them together: it fixes the mark limit
 * once bounds are known and, after decoding, rethrows any recorded read error.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.bumptech.glide.util.MarkEnforcingInputStream;

import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link com.bumptech.glide.load.ResourceDecoder} that wraps a
 * {@link Downsampler} and adapts it to take a {@link InputStream}.
 */
public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    private final Downsampler downsampler;
    private final ArrayPool byteArrayPool;

    public StreamBitmapDecoder(Downsampler downsampler, ArrayPool byteArrayPool) {
        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull InputStream source, int width, int height,
                                   @NonNull Options options) throws IOException {
        final RecyclableBufferedInputStream bufferedStream;
        final boolean ownsBufferedStream;
        // An already buffered source belongs to the caller and is not released here; otherwise a
        // pooled buffer is created here and released in finally.
        if (source instanceof RecyclableBufferedInputStream) {
            bufferedStream = (RecyclableBufferedInputStream) source;
            ownsBufferedStream = false;
        } else {
            bufferedStream = new RecyclableBufferedInputStream(source, byteArrayPool);
            ownsBufferedStream = true;
        }


        // Use to retrieve exceptions thrown while reading.
        final ExceptionPassthroughInputStream exceptionStream = ExceptionPassthroughInputStream.obtain(bufferedStream);

        // Use to read data.
        MarkEnforcingInputStream invalidatingStream =
                new MarkEnforcingInputStream(exceptionStream);

        // Rethrows an exception caught while reading once decoding is done.
        ExceptionRethrowingCallback exceptionRethrowingCallback =
                new ExceptionRethrowingCallback(bufferedStream, exceptionStream);
        try {
            // The Downsampler reads through the outermost wrapper and reports progress back
            // through the callback.
            return downsampler.decode(invalidatingStream, width, height, options,
                    exceptionRethrowingCallback);
        } finally {
            // Runs even when decode throws, so pooled objects are always returned: the exception
            // stream first, then the buffer only if it was created here.
            exceptionStream.release();
            if (ownsBufferedStream) {
                bufferedStream.release();
            }
        }
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        // Delegates the support check to the Downsampler; the options are not consulted.
        return downsampler.handles(source);
    }

    static class ExceptionRethrowingCallback implements Downsampler.DecodeCallbacks {
        private final RecyclableBufferedInputStream stream;
        private final ExceptionPassthroughInputStream exceptions;

        ExceptionRethrowingCallback(RecyclableBufferedInputStream stream, ExceptionPassthroughInputStream exceptions) {
            this.stream = stream;
            this.exceptions = exceptions;
        }

        @Override
        public void onObtainBounds() {
            // Called after the bounds pass; freezes the buffer's mark limit so the later full
            // decode does not keep growing the buffer to preserve the mark.
            stream.fixMarkLimit();
        }

        @Override
        public void onDecodeComplete(
                BitmapPool bitmapPool,
                Bitmap downsampled) throws IOException {
            // Non-null when a read failed during decoding; the partial bitmap goes back to the
            // pool before the error is rethrown, so the caller sees the IOException instead of a
            // truncated image.
            IOException streamException = exceptions.getException();
            if (streamException != null) {
                if (downsampled != null) {
                    bitmapPool.put(downsampled);
                }
                throw streamException;
            }
        }
    }
}
