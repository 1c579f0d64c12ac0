package com.chartboost.heliumsdk.impl

import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** Helpers of the image keyers and fetchers (written from their calls in UriKeyer and DrawableFetcher). */
internal object ConfigurationHasher {

    /** A hash of the configuration, so that a resource's cache key changes with it. */
    fun hash(configuration: Configuration): Int = configuration.hashCode()

    fun isBitmapDrawable(drawable: Drawable): Boolean = drawable is BitmapDrawable
}
