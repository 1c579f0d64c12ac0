/*
 * Contract for a bitmap cache keyed by Coil memory keys, storing extras with each bitmap and
 * trimmed by level.
 */
package com.chartboost.heliumsdk.impl

import android.graphics.Bitmap

import coil.memory.MemoryCache

internal interface BitmapCache {
    fun get(key: MemoryCache.Key): MemoryCache.Value?

    fun put(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        extras: Map<String, Any?>
    )

    fun trimMemory(level: Int)
}
