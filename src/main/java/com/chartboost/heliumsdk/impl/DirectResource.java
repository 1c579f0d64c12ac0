package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import androidx.annotation.NonNull;

/**
 * A base {@link com.chartboost.heliumsdk.impl.Resource} class that directly wraps a given value.
 * @param <T> The type of the wrapped value.
 */
public class DirectResource<T> implements Resource<T> {
    protected final T value;

    /**
     * Constructor.
     * @param value An instance of T. Value must not be null.
     */
    public DirectResource(@NonNull T value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @NonNull
    @Override
    public final T get() {
        return value;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Nothing to do.
    }

    @NonNull
    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) value.getClass();
    }
}
