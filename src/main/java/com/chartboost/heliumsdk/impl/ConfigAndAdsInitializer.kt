package com.chartboost.heliumsdk.impl

import android.app.Application
import com.bytedance.sdk.openadsdk.core.cache.StringFog

/**
 * Start-up initialiser of the remote config (the A/B store, then the server-time store that reads
 * through it) and of the ad SDK, started with its key.
 */
class ConfigAndAdsInitializer {
    fun init(application: Application) {
        DataStore.instance.init(application)
        SdkManager3.instance.init(application)
        SdkContext.getInstance(application).start(StringFog.decrypt(""), null)
    }

    companion object {
        @JvmField
        val instance = ConfigAndAdsInitializer()
    }
}
