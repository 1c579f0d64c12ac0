package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class GlideBuilder {
    private final Map<Class<?>, TransitionOptions2<?, ?>> transitionOptions = new ArrayMap<>();
    private TaskExecutor sourceExecutor;
    private TaskExecutor diskCacheExecutor;
    private Engine engine;
    private BitmapPool bitmapPool;
    private ArrayPool arrayPool;
    private MemoryCache2 memoryCache;
    private MemorySizeCalculator2 memorySizeCalculator;
    private ViewCreator viewCreator;
    private DiskCache2.Builder diskCacheFactory;
    @Nullable
     private RequestManagerRetriever.RequestManagerFactory requestManagerFactory;
    private TaskExecutor animationExecutor;
    private int logLevel = Log.INFO;
    private RequestOptions2 requestOptionsFactory = new RequestOptions2();
    @Nullable
    private List<RequestListener2<Object>> defaultRequestListeners;
    private boolean isMemoryCacheEnabled;
    private boolean loggingEnabled;

     @NonNull
    ImageLoader2 build(@NonNull Context context) {
        if (this.sourceExecutor == null) {
            this.sourceExecutor = TaskExecutor.newSourceExecutor();
        }

        if (this.diskCacheExecutor == null) {
            this.diskCacheExecutor = TaskExecutor.newDiskCacheExecutor();
        }

        if (this.animationExecutor == null) {
            this.animationExecutor = TaskExecutor.newAnimationExecutor();
        }

        if (this.memorySizeCalculator == null) {
            this.memorySizeCalculator = (new MemorySizeCalculator2.Builder(context)).build();
        }

        if (this.viewCreator == null) {
            this.viewCreator = new DefaultViewCreator();
        }

        if (this.bitmapPool == null) {
            int bitmapPoolSize = this.memorySizeCalculator.getBitmapPoolSize();
            if (bitmapPoolSize > 0) {
                this.bitmapPool = new SizedBitmapPool(bitmapPoolSize);
            } else {
                this.bitmapPool = new BitmapPoolAdapter2();
            }
        }

        if (this.arrayPool == null) {
            this.arrayPool = new SizedArrayPool(this.memorySizeCalculator.getArrayPoolSize());
        }

        if (this.memoryCache == null) {
            this.memoryCache = new SizedMemoryCache(this.memorySizeCalculator.getMemoryCacheSize());
        }

        if (this.diskCacheFactory == null) {
            this.diskCacheFactory = new DefaultDiskCacheBuilder(context);
        }

        if (this.engine == null) {
            this.engine = new Engine(this.memoryCache, this.diskCacheFactory, this.diskCacheExecutor, this.sourceExecutor, TaskExecutor.newUnlimitedSourceExecutor(), TaskExecutor.newAnimationExecutor(), this.isMemoryCacheEnabled);
        }

        if (this.defaultRequestListeners == null) {
            this.defaultRequestListeners = Collections.emptyList();
        } else {
            this.defaultRequestListeners = Collections.unmodifiableList(this.defaultRequestListeners);
        }

        RequestManagerRetriever connectivityMonitorFactory = new RequestManagerRetriever(this.requestManagerFactory);
        return new ImageLoader2(context, this.engine, this.memoryCache, this.bitmapPool, this.arrayPool, connectivityMonitorFactory, this.viewCreator, this.logLevel, this.requestOptionsFactory.lock(), this.transitionOptions, this.defaultRequestListeners, this.loggingEnabled);
    }

     void setRequestManagerFactory(@Nullable RequestManagerRetriever.RequestManagerFactory factory) {
        this.requestManagerFactory = factory;
    }
}
