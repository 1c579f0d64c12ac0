/*
 * Lets Glide load images from byte arrays held in memory. Each factory builds a ByteArrayLoader
 * with a BytesConverter that turns the array into either a ByteBuffer or an InputStream.
 * buildLoadData pairs a cache key with a ByteArrayFetcher, and when Glide calls loadData the
 * fetcher runs the converter and hands the result straight to the callback. No I/O, threads or
 * resources are involved, so cleanup and cancel have nothing to do.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    private final BytesConverter<Data> converter;

    public static class ByteBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {
        @Override
        public void teardown() {
            // Nothing to release.
        }

        @Override
        @NonNull
        public ModelLoader<byte[], ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // ByteBuffer.wrap shares the caller's array rather than copying it, so later writes to
            // the array show through the buffer.
            return new ByteArrayLoader(new BytesConverter<ByteBuffer>() {
                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }

                @Override
                public ByteBuffer convert(byte[] bArr) {
                    return ByteBuffer.wrap(bArr);
                }
            });
        }
    }

    private static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        private final byte[] data;
        private final BytesConverter<Data> converter;

        ByteArrayFetcher(byte[] bArr, BytesConverter<Data> bytesConverter) {
            this.data = bArr;
            this.converter = bytesConverter;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> loadCallback) {
            // Conversion runs synchronously on the calling thread and always reports success;
            // onLoadFailed is never called.
            loadCallback.onDataReady(this.converter.convert(this.data));
        }

        @Override
        public void cleanup() {
        }

        @Override
        @NonNull
        public Class<Data> getDataClass() {
            return this.converter.getDataClass();
        }

        @Override
        public void cancel() {
        }

        @Override
        @NonNull
        public DataSource getDataSource() {
            // LOCAL tells Glide the bytes are already on the device rather than fetched from a
            // remote source.
            return DataSource.LOCAL;
        }
    }

    public interface BytesConverter<Data> {
        Data convert(byte[] bArr);

        Class<Data> getDataClass();
    }

    public static class InputStreamFactory implements ModelLoaderFactory<byte[], InputStream> {
        @Override
        public void teardown() {
            // Nothing to release.
        }

        @Override
        @NonNull
        public ModelLoader<byte[], InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader(new BytesConverter<InputStream>() {
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream convert(byte[] bArr) {
                    // ByteArrayInputStream also reads the caller's array directly, without copying
                    // it.
                    return new ByteArrayInputStream(bArr);
                }
            });
        }
    }

    public ByteArrayLoader(BytesConverter<Data> bytesConverter) {
        this.converter = bytesConverter;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull byte[] bArr, int i, int i2, @NonNull Options options) {
        // Width, height and options are ignored; the key is an ObjectKey over the array object
        // itself, and each call gets a fresh fetcher.
        return new LoadData(new ObjectKey(bArr), new ByteArrayFetcher(bArr, this.converter));
    }

    @Override
    public boolean handles(@NonNull byte[] bArr) {
        // Every byte array is accepted, whatever its contents or length.
        return true;
    }
}
