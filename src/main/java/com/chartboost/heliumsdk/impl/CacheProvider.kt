/*
 * Declares typed config lookups by a string key against a Context, the context's identifier, and
 * the dispatch of an AdEvent.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context

/** What [DataStore] reads the remote config through (`IdentifierImpl` in [HeliumCacheManager]). */
interface CacheProvider {
    fun resolveString(context: Context, lookup: String): String

    fun getIntValue(context: Context, lookup: String): Int

    fun getFloatValue(context: Context, lookup: String): Float

    fun isEnabled(context: Context, lookup: String): Boolean

    fun getIdentifier(context: Context): String

    fun dispatchEvent(event: AdEvent, alertOnFail: Boolean)
}
