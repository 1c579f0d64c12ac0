/*
 * Static notification points, one for each banner lifecycle event: loaded, failed, clicked,
 * expanded and collapsed. Each takes the banner's event listener and the view, and the failure
 * path also takes the BannerError. Only the view and error are marked @NonNull, so callers may
 * pass a null listener.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

public final class BannerEventDispatcher {
    public static void notifyLoaded(final BannerView.EventListener listener, @NonNull final BannerView view) {
    }

    public static void notifyFailed(final BannerView.EventListener listener, @NonNull final BannerView view, @NonNull final BannerError error) {
    }

    public static void notifyClicked(final BannerView.EventListener listener, @NonNull final BannerView view) {
    }

    public static void notifyExpanded(final BannerView.EventListener listener, @NonNull final BannerView view) {
    }

    public static void notifyCollapsed(final BannerView.EventListener listener, @NonNull final BannerView view) {
    }
}
