/*
 * Combines several Glide model loaders into one. buildLoadData asks each loader that handles the
 * model for its LoadData, collects the fetchers in list order, and wraps them in a MultiFetcher
 * that tries them one at a time. Each failure or null result moves on to the next fetcher, using
 * the same priority and callback. Only when the last fetcher fails does the caller get a
 * GlideException carrying every collected error. The error list is borrowed from listPool on the
 * first loadData and handed back in cleanup.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.ModelLoader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {
    private final List<ModelLoader<Model, Data>> modelLoaders;
    private final Pools.Pool<List<Throwable>> listPool;

    MultiModelLoader(@NonNull List<ModelLoader<Model, Data>> modelLoaders, @NonNull Pools.Pool<List<Throwable>> listPool) {
        this.modelLoaders = modelLoaders;
        this.listPool = listPool;
    }

    @Override
    public LoadData<Data> buildLoadData(
            @NonNull Model model, int width, int height, @NonNull Options options) {
        int size = modelLoaders.size();
        List<DataFetcher<Data>> fetchers = new ArrayList<>(size);
        Key sourceKey = null;
        for (int i = 0; i < size; i++) {
            ModelLoader<Model, Data> modelLoader = modelLoaders.get(i);
            if (modelLoader.handles(model)) {
                LoadData<Data> data = modelLoader.buildLoadData(model, width, height, options);
                if (data != null) {
                    // The key of the last loader that produces LoadData wins. For example, if
                    // loaders A and B both return data, B's sourceKey is used and both fetchers
                    // are kept, in order A then B.
                    sourceKey = data.sourceKey;
                    fetchers.add(data.fetcher);
                }
            }
        }
        // If no loader handles the model, or every one returns null, the result is null rather
        // than an empty MultiFetcher, whose constructor rejects an empty list.
        return !fetchers.isEmpty() && sourceKey != null
                ? new LoadData<Data>(sourceKey, new MultiModelLoader.MultiFetcher<Data>(fetchers, listPool)) : null;
    }

    @Override
    public boolean handles(@NonNull Model model) {
        for (ModelLoader<Model, Data> modelLoader : modelLoaders) {
            if (modelLoader.handles(model)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "MultiModelLoader{" + "modelLoaders=" + Arrays.toString(modelLoaders.toArray()) + '}';
    }

    static class MultiFetcher<Data> implements DataFetcher<Data>, DataFetcher.DataCallback<Data> {
        private final List<DataFetcher<Data>> fetchers;
        private final Pools.Pool<List<Throwable>> listPool;

        private int currentIndex;
        private Priority priority;
        private DataFetcher.DataCallback<? super Data> callback;
        @Nullable
        private List<Throwable> exceptions;
        private boolean isCancelled;

        MultiFetcher(@NonNull List<DataFetcher<Data>> fetchers, @NonNull Pools.Pool<List<Throwable>> listPool) {
            this.listPool = listPool;
            Preconditions.checkNotEmpty(fetchers);
            this.fetchers = fetchers;
            currentIndex = 0;
        }


        private void startNextOrFail() {
            if (isCancelled) {
                return;
            }
            // With three fetchers, failures at index 0 and 1 move to index 1 and 2. A failure at
            // index 2, the last one, ends the load with a GlideException.
            if (currentIndex < fetchers.size() - 1) {
                currentIndex++;
                loadData(priority, callback);
            } else {
                Preconditions.checkNotNull(exceptions);
                // The list is copied so the exception keeps its causes after cleanup returns the
                // pooled list for reuse.
                callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList<>(exceptions)));
            }
        }

        @Override
        public void cleanup() {
            // Releasing the list and setting it to null makes the next loadData acquire one again.
            // Every fetcher is cleaned up, not only the current one.
            if (exceptions != null) {
                listPool.release(exceptions);
            }
            this.exceptions = null;
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cleanup();
            }
        }


        @Override
        public void onLoadFailed(@NonNull Exception e) {
            Preconditions.checkNotNull(exceptions).add(e);
            startNextOrFail();
        }

        @Override
        public void cancel() {
            // The flag stops startNextOrFail from moving on after a late failure. All fetchers are
            // cancelled, including ones that have not started.
            isCancelled = true;
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cancel();
            }
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            this.priority = priority;
            this.callback = callback;
            // Takes a list from the pool to collect failures, unless one is already held.
            if (this.exceptions == null) {
                this.exceptions = listPool.acquire();
            }
            // This object is passed as the callback, so results and failures come back here before
            // they reach the caller.
            fetchers.get(currentIndex).loadData(priority, this);
            // If a race occurred where we cancelled the fetcher just before it was started, we
            // have to make sure to cancel it here.
            if (isCancelled) {
                cancel();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onDataReady(@Nullable Data data) {
            // A null result counts as a failure of the current fetcher and moves on, but no
            // exception is recorded for it.
            if (data != null) {
                callback.onDataReady(data);
            } else {
                startNextOrFail();
            }
        }

        @NonNull
        @SuppressWarnings("rawtypes")
        @Override
        public Class<Data> getDataClass() {
            // The first fetcher's data class is reported for the whole chain, whichever fetcher is
            // currently loading.
            return fetchers.get(0).getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return fetchers.get(0).getDataSource();
        }
    }
}
