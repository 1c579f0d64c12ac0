/*
 * Holds a banner view only through a weak reference, together with a Handler bound to the main
 * thread's Looper.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

final class BannerViewHolder
{
    @NonNull
    private final WeakReference<ViewGroup> viewRef;

    @NonNull
    private final Handler handler;

    BannerViewHolder(@Nullable com.quarilin.ads.banner.e banner)
    {
        // Binding to the main Looper means any work posted to this handler runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        // The weak reference lets the banner be garbage-collected while this holder lives. The
        // argument may be null, so get() can return null.
        viewRef = new WeakReference<>(banner);
    }

}
