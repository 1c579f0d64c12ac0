package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.DataSource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Loads a resource asynchronously and reports the result to a callback. */
public interface AsyncRequest<T> {

    /** Receives the result of a load. */
    interface LoadCallback<T> {
        void onLoadSucceeded(@Nullable final T resource);

        void onLoadFailed(@NonNull final Exception e);
    }

    /**
     * Starts loading. When the operation is completed, the callback is notified of success or
     * failure.
     *
     * @param dataSourcePriority The priority with which data can be loaded.
     * @param loadCallback The callback to notify the status of the operation.
     */
    void load(
            @NonNull final Priority dataSourcePriority,
            @NonNull final LoadCallback<? super T> loadCallback);

    /** Cancels the request. */
    void cancel();

    /** Releases what the request holds. */
    void cleanup();

    /** Returns the DataSource of this request. */
    @NonNull
    DataSource getOptions();

    /** Returns the Class of which this request creates an instance. */
    @NonNull
    Class<T> getType();
}
