/*
 * Glide encoder for resources that also reports, through load, a SourceType based on the given
 * options.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;

public interface ResourceLoader<T> extends Encoder<Resource<T>> {
    @NonNull
    SourceType load(@NonNull Options options);
}
