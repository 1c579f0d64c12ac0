/*
 * Wraps a shared cache provider behind a lazily created singleton, offering typed reads, a key
 * check, event dispatch and an identifier. init must run first: it initializes
 * HeliumCacheManager.instance with the context, stores it as the provider and keeps the context
 * that every later provider call receives. Before init, each accessor logs an error under TAG and
 * returns a fallback (empty string, -1, -1f or false) without touching the provider.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.util.Log
import okhttp3.internal.connection.StringFog

/**
 * Key-value store backed by a [CacheProvider].
 * Every lookup requires a prior call to [init].
 */
class DataStore {
    private var storage: CacheProvider? = null
    private var context: Context? = null
    private var initialized = false

    /**
     * Initializes the underlying cache; later calls are ignored.
     */
    public fun init(context: Context?) {
        // The flag makes init run once, so the first context is kept and contexts passed to later
        // calls are ignored.
        if (initialized) {
            return
        }
        // A null context throws here, before initialized is set, so the store stays uninitialized
        // and a later init call can try again.
        HeliumCacheManager.instance.initialize(context!!)
        this.storage = HeliumCacheManager.instance
        this.context = context
        initialized = true
    }

    public fun getString(key: String): String {
        if (!initialized) {
            Log.e(TAG, StringFog.decrypt(""))
            return ""
        } else {
            val provider: CacheProvider? = this.storage
            return if (provider != null) provider.resolveString(this.context!!, key) else ""
        }
    }

    public fun getInt(key: String): Int {
        if (!initialized) {
            Log.e(TAG, StringFog.decrypt(""))
            return -1
        } else {
            val provider: CacheProvider? = this.storage
            // The fallback -1 is also returned when no provider is set, so callers cannot tell it
            // apart from a stored -1.
            return if (provider != null) (provider.getIntValue(this.context!!, key)) else -1
        }
    }

    public fun getFloat(key: String): Float {
        if (!initialized) {
            Log.e(TAG, StringFog.decrypt(""))
            return -1f
        } else {
            val provider: CacheProvider? = this.storage
            return if (provider != null) (provider.getFloatValue(this.context!!, key)) else -1f
        }
    }

    public fun contains(key: String): Boolean {
        if (!initialized) {
            Log.e(TAG, StringFog.decrypt(""))
            return false
        } else {
            val provider: CacheProvider? = this.storage
            // Key presence is answered by the provider's isEnabled for that key.
            return if (provider != null) provider.isEnabled(this.context!!, key) else false
        }
    }

    /**
     * Returns this in every case so calls can be chained, even when the dispatch was skipped.
     */
    public fun observe(observer: AdEvent, sticky: Boolean): DataStore {
        if (!initialized) {
            Log.e(TAG, StringFog.decrypt(""))
        } else {
            this.storage?.dispatchEvent(observer, sticky)
        }
        return this
    }

    public fun getStorageId(): String {
        if (!initialized) {
            Log.e(TAG, StringFog.decrypt(""))
            return ""
        } else {
            // Unlike the other reads, this one asserts storage is non-null instead of falling
            // back.
            return this.storage!!.getIdentifier(this.context!!)
        }
    }

    public fun getStorageName(): String {
        return StringFog.decrypt("")
    }

    /**
     * Writes straight to ConfigStore2 and does not depend on init having run.
     */
    public fun setAdTest(adtest: String) {
        ConfigStore2.getInstance().setToken(adtest)
    }

    public companion object {
        @JvmField
        public val TAG: String = StringFog.decrypt("")

        /**
         * The lazy delegate builds one DataStore on first access and hands every caller that same
         * instance.
         */
        public val instance: DataStore by lazy { DataStore() }
    }
}
