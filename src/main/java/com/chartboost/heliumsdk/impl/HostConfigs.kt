package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog

/**
 * The hosts of the app's API: the default base URL of [ApiClient] (`ServerConfig` there) and the
 * other host that [NetworkRequester] falls back to. Both addresses are hidden.
 */
object HostConfigs {
    @JvmStatic
    fun current(): HostConfigs = this

    fun getDefaultBaseUrl(): String = StringFog.decrypt("")

    fun getHost(): String = StringFog.decrypt("")
}
