package com.chartboost.heliumsdk.impl;

import androidx.compose.foundation.lazy.layout.IntervalList;

import kotlin.jvm.functions.Function1;

public final class LazyListForEach<T> {
    // Default-argument bridge: bits of mask select which of fromIndex/toIndex fall back to the full range
    public static void forEach$default(IntervalList intervalList, int fromIndex, int toIndex, Function1 block, int mask, Object handler) {
        // A non-null handler always throws, so only plain calls are supported.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: forEach");
        }
        // Example: mask 3 iterates from 0 to getSize() - 1, the whole list; toIndex is inclusive.
        intervalList.forEach((mask & 1) != 0 ? 0 : fromIndex, (mask & 2) != 0 ? intervalList.getSize() - 1 : toIndex, block);
    }
}
