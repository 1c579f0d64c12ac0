/*
 * Holds a Glide memory cache, a BitmapPool, a preferred bitmap format and a Handler tied to the
 * main looper.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.engine.cache.MemoryCache;

import android.os.Handler;
import android.os.Looper;

public final class ImageConfig {
    private final MemoryCache dispatcher;
    private final BitmapPool loader;
    private final BitmapFormat format;
    private final Handler mainHandler;

    public ImageConfig(MemoryCache dispatcher,
                       BitmapPool loader,
                       BitmapFormat format) {
        // The Handler is bound to the main looper, whichever thread runs the constructor.
        mainHandler = new Handler(Looper.getMainLooper());
        this.dispatcher = dispatcher;
        this.loader = loader;
        this.format = format;
    }
}
