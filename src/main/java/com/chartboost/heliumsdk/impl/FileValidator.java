package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.Options;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Validates an object against a file and options.
 *
 * @param <T> type of the object being validated
 */
public interface FileValidator<T> {
    /**
     * All three arguments are declared non-null; the result reports whether the object passed.
     */
    boolean validate(@NonNull T object, @NonNull File data, @NonNull Options config);
}
