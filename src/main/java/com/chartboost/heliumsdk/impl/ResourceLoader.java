package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

public interface ResourceLoader<T> extends DataEncoder<Resource<T>> {
    @NonNull
    SourceType load(@NonNull Options options);
}
