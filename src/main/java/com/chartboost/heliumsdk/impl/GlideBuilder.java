/*
 * Assembles a Glide instance from optional components, and build creates a default for each one
 * still null. It fills the executors, the memory size calculator and the view creator first,
 * because the bitmap pool, array pool and memory cache are sized from that calculator. The Engine
 * is then built from the memory cache, the disk cache factory and the executors. The defaults are
 * stored back into the builder's fields, so a second build call reuses them rather than creating
 * new ones.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;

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
    /**
     * Passed to Glide unchanged; build never adds entries to it.
     */
    private final Map<Class<?>, TransitionOptions2<?, ?>> transitionOptions = new ArrayMap<>();
    private GlideExecutor sourceExecutor;
    private GlideExecutor diskCacheExecutor;
    private Engine engine;
    private BitmapPool bitmapPool;
    private ArrayPool arrayPool;
    private MemoryCache memoryCache;
    private MemorySizeCalculator2 memorySizeCalculator;
    private ViewCreator viewCreator;
    private DiskCache2.Builder diskCacheFactory;
    /**
     * May stay null; RequestManagerRetriever receives it as it is.
     */
    @Nullable
     private RequestManagerRetriever.RequestManagerFactory requestManagerFactory;
    private GlideExecutor animationExecutor;
    private int logLevel = Log.INFO;
    /**
     * build calls lock() on these options before handing them to Glide.
     */
    private RequestOptions2 requestOptionsFactory = new RequestOptions2();
    @Nullable
    private List<RequestListener2<Object>> defaultRequestListeners;
    /**
     * Both flags default to false; isMemoryCacheEnabled goes to the Engine and loggingEnabled goes
     * to Glide.
     */
    private boolean isMemoryCacheEnabled;
    private boolean loggingEnabled;

     @NonNull
    Glide build(@NonNull Context context) {
        if (this.sourceExecutor == null) {
            this.sourceExecutor = GlideExecutor.newSourceExecutor();
        }

        if (this.diskCacheExecutor == null) {
            this.diskCacheExecutor = GlideExecutor.newDiskCacheExecutor();
        }

        if (this.animationExecutor == null) {
            this.animationExecutor = GlideExecutor.newAnimationExecutor();
        }

        if (this.memorySizeCalculator == null) {
            this.memorySizeCalculator = (new MemorySizeCalculator2.Builder(context)).build();
        }

        if (this.viewCreator == null) {
            this.viewCreator = new DefaultViewCreator();
        }

        if (this.bitmapPool == null) {
            int bitmapPoolSize = this.memorySizeCalculator.getBitmapPoolSize();
            // A size of zero or less selects BitmapPoolAdapter2 instead of a sized pool; for
            // example, 0 gives the adapter and 4 gives SizedBitmapPool(4).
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
            // The unlimited source executor and the animation executor given to the Engine are
            // created here, so they are separate from the animationExecutor field.
            this.engine = new Engine(this.memoryCache, this.diskCacheFactory, this.diskCacheExecutor, this.sourceExecutor, GlideExecutor.newUnlimitedSourceExecutor(), GlideExecutor.newAnimationExecutor(), this.isMemoryCacheEnabled);
        }

        // Null becomes an empty list; otherwise the list is wrapped as unmodifiable, which is a
        // view, so later changes to the underlying list still show through it.
        if (this.defaultRequestListeners == null) {
            this.defaultRequestListeners = Collections.emptyList();
        } else {
            this.defaultRequestListeners = Collections.unmodifiableList(this.defaultRequestListeners);
        }

        // Built from requestManagerFactory, which may be null.
        RequestManagerRetriever connectivityMonitorFactory = new RequestManagerRetriever(this.requestManagerFactory);
        return new Glide(context, this.engine, this.memoryCache, this.bitmapPool, this.arrayPool, connectivityMonitorFactory, this.viewCreator, this.logLevel, this.requestOptionsFactory.lock(), this.transitionOptions, this.defaultRequestListeners, this.loggingEnabled);
    }

     /**
      * Must be called before build for the factory to take effect.
      */
     void setRequestManagerFactory(@Nullable RequestManagerRetriever.RequestManagerFactory factory) {
        this.requestManagerFactory = factory;
    }
}
