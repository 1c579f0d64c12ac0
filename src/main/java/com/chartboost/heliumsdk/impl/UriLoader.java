/*
 * Glide ModelLoader for Uri models whose scheme is file, android.resource or content.
 * buildLoadData keys each load by the Uri through an ObjectKey and leaves fetcher creation to a
 * FetcherFactory. Each of the three nested factories is both the ModelLoaderFactory Glide calls
 * and the FetcherFactory the loader uses: build() wraps the factory itself in a new UriLoader.
 * Each factory keeps a ContentResolver that its fetchers read through, producing an InputStream, a
 * ParcelFileDescriptor or an AssetFileDescriptor.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * The set is unmodifiable, so handles() sees the same three schemes for the life of the
     * process.
     */
    private static final Set<String> supportedSchemes = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE, ContentResolver.SCHEME_CONTENT)));
    private final FetcherFactory<Data> fetcherFactory;

    public UriLoader(FetcherFactory<Data> factory) {
        this.fetcherFactory = factory;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
        // Width, height and options are ignored; two loads of equal Uris share a cache key
        // whatever size is requested.
        return new LoadData<>(new ObjectKey(model), fetcherFactory.createFetcher(model));
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        // A Uri without a scheme, such as a relative path, gives a null scheme;
        // HashSet.contains(null) returns false, so such a Uri is not handled.
        return supportedSchemes.contains(model.getScheme());
    }

    /**
     * Creates the DataFetcher for one Uri; the three nested factories implement it with stream,
     * file-descriptor and asset-file-descriptor fetchers.
     */
    public interface FetcherFactory<Data> {
        DataFetcher<Data> createFetcher(Uri uri);
    }

    /**
     * Factory for loading {@link java.io.InputStream InputStreams} from Content URI Strings.
     */
    public static class InputStreamFactory implements ModelLoaderFactory<Uri, InputStream>, FetcherFactory<InputStream> {
        /**
         * The factory owns nothing beyond the resolver reference, so there is nothing to close.
         */
        @Override
        public void teardown() {
            // Nothing to release.
        }

        private final ContentResolver resolver;

        public InputStreamFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public DataFetcher<InputStream> createFetcher(Uri model) {
            return new StreamLocalUriFetcher(this.resolver, model);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The MultiModelLoaderFactory is unused; this factory becomes the loader's fetcher
            // source.
            return new UriLoader(this);
        }
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor ParcelFileDescriptors} from Content URI
     * Strings.
     */
    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, FetcherFactory<ParcelFileDescriptor> {
        @Override
        public void teardown() {
            // Nothing to release.
        }

        private final ContentResolver resolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> createFetcher(Uri model) {
            // The fetcher opens the Uri through the stored resolver as a ParcelFileDescriptor.
            return new FileDescriptorLocalUriFetcher(this.resolver, model);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader(this);
        }
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>, FetcherFactory<AssetFileDescriptor> {
        @Override
        public void teardown() {
            // Nothing to release.
        }

        private final ContentResolver resolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public DataFetcher<AssetFileDescriptor> createFetcher(Uri model) {
            return new AssetFileDescriptorLocalUriFetcher(resolver, model);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Like the other two factories, it returns a loader that calls back into this instance
            // for each fetcher.
            return new UriLoader(this);
        }
    }
}
