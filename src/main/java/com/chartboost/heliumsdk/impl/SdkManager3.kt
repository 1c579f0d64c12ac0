/*
 * Lazily created singleton that answers queries through SdkInfoProvider once init has run. Before
 * that, each query logs an error and returns a fallback: -1, an empty string, false, or the
 * manager itself. Only the first successful init takes effect, and it needs a non-null context.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.util.Log
import okhttp3.internal.connection.StringFog

class SdkManager3 {
    private var initialized: Boolean = false
    private var delegate: InfoSource? = null
    private var appContext: Context? = null

    companion object {
        val logTag: String = StringFog.decrypt("")
        private val instanceLazy = lazy {
            SdkManager3()
        }
        val instance: SdkManager3
            get() = instanceLazy.value
    }

    /**
     * Returns the delegate's current server time for the stored context. -1 means init has not
     * run, and 0 means there is no delegate.
     */
    fun getStorageUsage(): Long {
        if (!initialized) {
            Log.e(logTag, StringFog.decrypt(""))
            return -1L
        }
        val current = delegate ?: return 0L
        return current.getCurrentServerTime(appContext!!)
    }

    fun addObserver(observer: AdEvent): SdkManager3 {
        if (!initialized) {
            Log.e(logTag, StringFog.decrypt(""))
            return this
        }
        delegate?.onResult(observer)
        return this
    }

    fun getIdentifier(): String {
        if (!initialized) {
            Log.e(logTag, StringFog.decrypt(""))
            return ""
        }
        val current = delegate ?: return ""
        return current.defaultValue
    }

    fun init(context: Context?) {
        if (initialized) {
            return
        }
        // A null context throws here before any field is set, so initialized stays false and a
        // later call can retry.
        SdkInfoProvider.instance.initialize(context!!)
        delegate = SdkInfoProvider.instance
        appContext = context
        initialized = true
    }

    fun isReady(): Boolean {
        if (!initialized) {
            Log.e(logTag, StringFog.decrypt(""))
            return false
        }
        val current = delegate
        // Reports whether the delegate has already fetched its time.
        return current?.hasFetchTime ?: false
    }
}
