/*
 * Glide model loader that passes a model through unchanged. The load data it builds carries an
 * ObjectKey of the model and a fetcher that hands the same object straight to the callback,
 * reported as a local source. Because handles accepts every model, a registered factory for it
 * claims all models of its type. The loader and its factory are each shared singletons returned
 * through unchecked generic casts, which work because neither has fields that depend on the type.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import androidx.annotation.NonNull;

public class EmptyModelLoader<Model> implements ModelLoader<Model, Model> {
    private static final EmptyModelLoader<?> INSTANCE = new EmptyModelLoader<>();

    @Deprecated
    public EmptyModelLoader() {
    }

    @SuppressWarnings("unchecked")
    public static <T> EmptyModelLoader<T> getInstance() {
        return (EmptyModelLoader<T>) INSTANCE;
    }

    @Override
    public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height,
                                         @NonNull Options options) {
        // Width, height and options are ignored, so the cache key depends on the model alone
        // through ObjectKey equality.
        return new LoadData<>(new ObjectKey(model), new EmptyDataFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        return true;
    }

    public static class EmptyModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
        @Override
        public void teardown() {
            // Nothing to release.
        }

        private static final EmptyModelLoaderFactory<?> INSTANCE = new EmptyModelLoaderFactory<>();

        @Deprecated
        public EmptyModelLoaderFactory() {
        }

        @SuppressWarnings("unchecked")
        public static <T> EmptyModelLoaderFactory<T> getInstance() {
            return (EmptyModelLoaderFactory<T>) INSTANCE;
        }

        @NonNull
        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            // Returns the shared loader, so every build call yields the same instance and
            // multiFactory is not consulted.
            return EmptyModelLoader.getInstance();
        }
    }

    private static class EmptyDataFetcher<Model> implements DataFetcher<Model> {
        private final Model model;

        EmptyDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Model> callback) {
            // The model is delivered synchronously on the calling thread, which is why cleanup and
            // cancel have nothing to do.
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<Model> getDataClass() {
            // The class comes from the runtime object, so a subclass instance reports the subclass
            // rather than the declared Model type.
            return (Class<Model>) model.getClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
