package com.chartboost.heliumsdk.impl;

import android.os.Handler;
import android.os.Looper;

public final class ImageConfig {
    private final MemoryCache2 dispatcher;
    private final BitmapPool loader;
    private final BitmapFormat format;
    private final Handler mainHandler;

    public ImageConfig(MemoryCache2 dispatcher,
                       BitmapPool loader,
                       BitmapFormat format) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.dispatcher = dispatcher;
        this.loader = loader;
        this.format = format;
    }
}
