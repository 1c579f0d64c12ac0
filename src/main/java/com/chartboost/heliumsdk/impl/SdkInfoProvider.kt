/*
 * Lazily created singleton InfoSource that answers configuration queries from ConfigStore2 and
 * passes ad result events to the cache manager's ConfigFetcher. initialize must first run with a
 * non-null context, because the getters use appContext with !!. Until then, onResult drops events.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import okhttp3.internal.connection.StringFog

class SdkInfoProvider private constructor() : InfoSource {

    private var configRepo: ConfigFetcher? = null
    private var listener: ConfigFetcher? = null
    private var appContext: Context? = null
    override val hasFetchTime: Boolean
        get() = ConfigStore2.getInstance().hasFetchTime()
    override val defaultValue: String
        get() = ConfigStore2.getInstance().getDefaultValue(appContext!!)!!

    fun initialize(context: Context?) {
        // A null context leaves everything unset, so later calls to defaultValue or
        // getCurrentServerTime throw.
        if (null == context) {
            return
        }
        appContext = context.applicationContext
        configRepo = HeliumCacheManager.instance.cacheManager
        listener = configRepo
    }

    override fun getCurrentServerTime(applicationContext: Context): Long {
        // The passed applicationContext is ignored; the context stored by initialize is used.
        return ConfigStore2.getInstance().getCurrentServerTime(appContext!!)
    }

    override fun onResult(result: AdEvent) {
        if (listener != null) {
            Logger7.log(StringFog.decrypt(""), StringFog.decrypt(""))
            listener?.onResult(result)
        }
    }

    companion object {
        val instance by lazy { SdkInfoProvider() }
    }
}
