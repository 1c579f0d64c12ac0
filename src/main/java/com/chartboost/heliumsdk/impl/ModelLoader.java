/*
 * Glide-style loader contract: handles tells whether a model is accepted, and buildLoadData turns
 * a model plus a target size and options into a LoadData, or returns null. LoadData pairs the
 * primary cache key and any alternate keys with the AsyncRequest that fetches the data.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Options;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data> {
    @Nullable
    LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options);

    boolean handles(@NonNull Model model);

    class LoadData<Data> {
        public final CacheKey sourceKey;
        public final List<CacheKey> alternateKeys;
        public final AsyncRequest<Data> fetcher;

        public LoadData(@NonNull CacheKey sourceKey, @NonNull AsyncRequest<Data> fetcher) {
            // Uses an immutable empty list when no alternate keys are given.
            this(sourceKey, Collections.<CacheKey>emptyList(), fetcher);
        }

        public LoadData(@NonNull CacheKey sourceKey, @NonNull List<CacheKey> alternateKeys, @NonNull AsyncRequest<Data> fetcher) {
            // Each argument is required; checkNotNull throws on null.
            this.sourceKey = Preconditions.checkNotNull(sourceKey);
            this.alternateKeys = Preconditions.checkNotNull(alternateKeys);
            this.fetcher = Preconditions.checkNotNull(fetcher);
        }
    }
}
