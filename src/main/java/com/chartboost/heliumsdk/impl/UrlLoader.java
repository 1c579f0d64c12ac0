/*
 * Glide model loader that turns a java.net.URL into an InputStream. It wraps the URL in a
 * CacheableUrl and hands it to the loader that the registry supplies for CacheableUrl. The nested
 * Factory builds that inner loader from the MultiModelLoaderFactory, so the registry must hold a
 * CacheableUrl-to-InputStream loader.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

/**
 * A loader that produces an {@link InputStream} for a given {@link URL}.
 */
public class UrlLoader implements ModelLoader<URL, InputStream> {
    /**
     * Does the actual fetching. This class only converts the model type.
     */
    private final ModelLoader<CacheableUrl, InputStream> glideUrlLoader;

    public UrlLoader(ModelLoader<CacheableUrl, InputStream> glideUrlLoader) {
        this.glideUrlLoader = glideUrlLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(
            @NonNull URL url, int width, int height, @NonNull Options options) {
        // A new CacheableUrl is made on each call. Width, height and options pass through
        // unchanged.
        return glideUrlLoader.buildLoadData(new CacheableUrl(url), width, height, options);
    }

    @Override
    public boolean handles(@NonNull URL url) {
        // Accepts every URL without checking it.
        return true;
    }


    /**
     * The default factory for {@link InputStream InputStreams} loaded from {@link URL URLs}.
     */
    public static class Factory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public void teardown() {
            // Nothing to release.
        }


        @NonNull
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory registry) {
            // The registry is asked at build time, so the inner loader is whichever one is
            // registered for CacheableUrl at that moment.
            return new UrlLoader(registry.build( CacheableUrl.class, InputStream.class));
        }
    }
}
