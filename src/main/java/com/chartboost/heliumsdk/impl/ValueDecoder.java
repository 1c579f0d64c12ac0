package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

// Decodes a source of type T into a resource of type Z
public interface ValueDecoder<T, Z> {
    boolean handles(@NonNull T source, @NonNull Options options) throws IOException;
    @Nullable
    Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options) throws IOException;
}
