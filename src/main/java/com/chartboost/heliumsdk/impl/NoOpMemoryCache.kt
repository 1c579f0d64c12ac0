/*
 * A memory cache store that never holds bitmaps: every get misses, and put and trimMemory do
 * nothing.
 */
package com.chartboost.heliumsdk.impl

import android.graphics.Bitmap
import coil.memory.MemoryCache

class NoOpMemoryCache : MemoryCacheStore {
    override fun get(key: MemoryCache.Key): MemoryCache.Value? = null
    override fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) = Unit
    override fun trimMemory(level: Int) = Unit
}
