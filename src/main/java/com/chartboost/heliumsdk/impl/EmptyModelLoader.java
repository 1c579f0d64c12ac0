package com.chartboost.heliumsdk.impl;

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
        return new LoadData<>(new ObjectKey(model), new EmptyDataFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        return true;
    }

    public static class EmptyModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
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
        public ModelLoader<Model, Model> build(ModelRegistry multiFactory) {
            return EmptyModelLoader.getInstance();
        }
    }

    private static class EmptyDataFetcher<Model> implements AsyncRequest<Model> {
        private final Model model;

        EmptyDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void load(@NonNull Priority priority, @NonNull LoadCallback<? super Model> callback) {
            callback.onLoadSucceeded(model);
        }

        @Override
        public void start() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<Model> getType() {
            return (Class<Model>) model.getClass();
        }

        @NonNull
        @Override
        public DataSource3 getOptions() {
            return DataSource3.LOCAL;
        }
    }
}
