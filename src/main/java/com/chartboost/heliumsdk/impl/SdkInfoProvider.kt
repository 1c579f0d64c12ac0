package com.chartboost.heliumsdk.impl

import android.content.Context
import okhttp3.internal.connection.StringFog

class SdkInfoProvider private constructor() : InfoSource {

    private var configRepo: ConfigFetcher? = null
    private var listener: AdResultCallback? = null
    private var appContext: Context? = null
    override val hasFetchTime: Boolean
        get() = ServerTimeRepository.getInstance().hasFetchTime
    override val defaultValue: String
        get() = ServerTimeRepository.getInstance().getDefaultValue(appContext!!)!!

    fun initialize(context: Context?) {
        if (null == context) {
            return
        }
        appContext = context.applicationContext
        configRepo = HeliumCacheManager.getInstance().cacheManager
        listener = configRepo
    }

    override fun getCurrentServerTime(applicationContext: Context): Long {
        return ServerTimeRepository.getInstance().getCurrentServerTime(appContext!!)
    }

    override fun onResult(result: AdResult) {
        if (listener != null) {
            Logger7.log(StringFog.decrypt(""), StringFog.decrypt(""))
            listener?.onResult(result)
        }
    }

    companion object {
        val instance by lazy { SdkInfoProvider() }
    }
}
