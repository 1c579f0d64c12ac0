package com.chartboost.heliumsdk.impl;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link com.chartboost.heliumsdk.impl.StreamDecoder} that wraps a
 * {@link Downsampler} and adapts it to take a {@link InputStream}.
 */
public class StreamBitmapDecoder implements StreamDecoder<InputStream, Bitmap> {
    private final Downsampler downsampler;
    private final ArrayPool byteArrayPool;

    public StreamBitmapDecoder(Downsampler downsampler, ArrayPool byteArrayPool) {
        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull InputStream source, int width, int height,
                                   @NonNull Options options) throws IOException {
        final RewindableStream bufferedStream;
        final boolean ownsBufferedStream;
        if (source instanceof RewindableStream) {
            bufferedStream = (RewindableStream) source;
            ownsBufferedStream = false;
        } else {
            bufferedStream = new RewindableStream(source, byteArrayPool);
            ownsBufferedStream = true;
        }


        // Use to retrieve exceptions thrown while reading.
        final ExceptionHolder exceptionStream = ExceptionHolder.obtain(bufferedStream);

        // Use to read data.
        InvalidatingInputStream invalidatingStream =
                new InvalidatingInputStream(exceptionStream);

        // Rethrows an exception caught while reading once decoding is done.
        ExceptionRethrowingCallback exceptionRethrowingCallback =
                new ExceptionRethrowingCallback(bufferedStream, exceptionStream);
        try {
            return downsampler.decode(invalidatingStream, width, height, options,
                    exceptionRethrowingCallback);
        } finally {
            exceptionStream.release();
            if (ownsBufferedStream) {
                bufferedStream.release();
            }
        }
    }

    @Override
    public boolean canDecode(@NonNull InputStream source, @NonNull Options options) {
        return downsampler.canDecode(source);
    }

    static class ExceptionRethrowingCallback implements Downsampler.DecodeCallbacks {
        private final RewindableStream stream;
        private final ExceptionHolder exceptions;

        ExceptionRethrowingCallback(RewindableStream stream, ExceptionHolder exceptions) {
            this.stream = stream;
            this.exceptions = exceptions;
        }

        @Override
        public void onBeforeDecode() {
            stream.fixMarkLimit();
        }

        @Override
        public void onDecodeComplete(
                BitmapPool bitmapPool,
                Bitmap downsampled) throws IOException {
            IOException streamException = exceptions.getException();
            if (streamException != null) {
                if (downsampled != null) {
                    bitmapPool.putBitmap(downsampled);
                }
                throw streamException;
            }
        }
    }
}
