package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A sub-interface of {@link com.chartboost.heliumsdk.impl.LifecycleListener} that receives
 * the callbacks of loading a resource.
 *
 * @param <R> The type of resource that will be received by the target.
 */
public interface ImageTarget<R> extends LifecycleListener {
    void onLoadStarted(@Nullable Drawable placeholder);

    void onLoadFailed(@Nullable Drawable errorDrawable);

    void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

    void onLoadCleared(@Nullable Drawable placeholder);

    void getSize(@NonNull SizeReadyCallback cb);

    void setRequest(@Nullable Request request);

    @Nullable
    Request getRequest();

    void removeSizeCallback(@NonNull SizeReadyCallback cb);
}
