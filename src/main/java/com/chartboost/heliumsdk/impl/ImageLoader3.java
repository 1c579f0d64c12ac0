/*
 * Loads ad images by URL, serving repeats from a memory cache and downloading misses on a small
 * worker pool. loadImage checks the cache, hands a miss to fetch on a worker thread, stores a
 * decoded bitmap and posts deliver to the main thread. load wraps loadImage so that the result is
 * shown in an ImageView. deliver turns a bitmap into the DrawableRequestState that the callback
 * receives, or it reports error 9013.
 */
package com.chartboost.heliumsdk.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The SDK's image loader: fetches an ad's image with OkHttp on a worker thread, decodes it, keeps
 * the bitmap in a memory cache by URL and hands the result to the callback on the main thread.
 */
public class ImageLoader3 {
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * There are two threads, so at most two downloads run at once and the rest wait in the queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * The size is not overridden, so the limit counts entries: at most 32 bitmaps, whatever their
     * byte size.
     */
    private static final LruCache<String, Bitmap> cache = new LruCache<>(32);

    /** Whether the image of the last load started was already in the cache. */
    public static volatile boolean inCache;

    public static void loadImage(String url, AdsDTO ad, int imageType, ImageLoadCallback callback) {
        Bitmap cached = TextUtils.isEmpty(url) ? null : cache.get(url);
        // This is a static field that every call overwrites, so with loads running side by side it
        // reflects whichever call came last.
        inCache = cached != null;
        // A cache hit is delivered at once, on the calling thread, with the cached flag set.
        if (cached != null) {
            deliver(callback, imageType, cached, null, true);
            return;
        }
        // Nothing tracks loads in flight, so two misses for the same URL both download it.
        executor.execute(() -> {
            Bitmap bitmap = null;
            TaErrorCode error = null;
            try {
                bitmap = fetch(url);
                // An empty URL, a non-success answer, a missing body or bytes that can't be
                // decoded all end up here as error 9013.
                if (bitmap == null) {
                    error = new TaErrorCode(9013, "download resource error");
                } else {
                    cache.put(url, bitmap);
                }
            } catch (Exception e) {
                DefaultTagHolder.getInstance().e("ssp", "image load failed: " + e);
                error = new TaErrorCode(9013, "download resource error");
            }
            // The results are copied into effectively final locals so that the main-thread lambda
            // can capture them.
            Bitmap result = bitmap;
            TaErrorCode failure = error;
            ThreadUtils.runOnMainThread(() -> deliver(callback, imageType, result, failure, false));
        });
    }

    /** Loads the image and shows it in the view; a failure leaves the view as it was. */
    public static void load(String url, ImageView view, AdsDTO ad, int imageType) {
        // With an empty URL or no view, nothing is loaded and no callback runs.
        if (TextUtils.isEmpty(url) || view == null) {
            return;
        }
        loadImage(url, ad, imageType, new ImageLoadCallback() {
            @Override
            public void onLoadSuccess(int type, DrawableRequestState state) {
                state.applyTo(view);
            }

            @Override
            public void onLoadFailed(TaErrorCode errorCode) {
                DefaultTagHolder.getInstance().d("ssp", "image not loaded: " + url);
            }
        });
    }

    private static Bitmap fetch(String url) throws Exception {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // try-with-resources closes the response, and with it the body, on every path.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            byte[] bytes = body.bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    private static void deliver(ImageLoadCallback callback, int imageType, Bitmap bitmap, TaErrorCode error, boolean fromCache) {
        // A null callback drops the result, even though the bitmap has already been cached.
        if (callback == null) {
            return;
        }
        if (bitmap == null) {
            callback.onLoadFailed(error);
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(AppContextHolder2.getInstance().getContext().getResources(), bitmap);
        DrawableRequestState state = new DrawableRequestState(0, drawable, null);
        // The width and height are the bitmap's pixel size as decoded.
        state.setWidth(bitmap.getWidth());
        state.setHeight(bitmap.getHeight());
        state.setCached(fromCache);
        callback.onLoadSuccess(imageType, state);
    }
}
