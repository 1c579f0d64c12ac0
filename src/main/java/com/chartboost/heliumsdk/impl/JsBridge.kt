/*
 * Exposes SDK version, device, locale and user identifiers to WebView JavaScript through
 * @JavascriptInterface methods, reading most values from HeliumSdkManager state. jumpHostLogin
 * hands off to the main thread, where the companion's notifyCallback invokes the configured
 * callback if a config exists.
 */
package com.chartboost.heliumsdk.impl

import android.webkit.JavascriptInterface

internal abstract class JsBridge : BaseJsBridge() {
    @JavascriptInterface
    fun getSDKVersionNum(): String? {
        return "10354"
    }

    @JavascriptInterface
    fun getAppVersion(): String? {
        return "1.0.3.5.4"
    }

    @JavascriptInterface
    fun getGaid(): String? {
        return VuidIdProvider.getAdId()
    }

    @JavascriptInterface
    fun getCountryCode(): String? {
        val application = HeliumSdkManager.getApplication()
        return AppIntentHelper.getCountryCode(application)
    }

    @JavascriptInterface
    fun getLanguage(): String? {
        val application = HeliumSdkManager.getApplication()
        return LocaleUtils.getLanguage(application)
    }

    @JavascriptInterface
    fun getSchemaUrl(): String? {
        // A null schema URL is returned as an empty string, so scripts never see null from this
        // method.
        return HeliumSdkManager.schemaUrl ?: ""
    }

    @JavascriptInterface
    fun getVuid(): String? {
        return HeliumSdkManager.getVuid()
    }

    @JavascriptInterface
    fun isCheckHostLogined(): Boolean? {
        // With no config the host counts as logged in; otherwise the manager's readiness decides.
        return if (HeliumSdkManager.config != null) {
            HeliumSdkManager.isReady
        } else {
            true
        }
    }

    @JavascriptInterface
    fun jumpHostLogin() {
        // JavaScript interface calls arrive on a WebView background thread, so the callback is
        // posted to the main thread.
        ThreadUtils.runOnMainThread(Runnable { notifyCallback() })
    }

    @JavascriptInterface
    fun getSuid(): String? {
        // An empty in-memory suid falls back to the stored vtoken_suid preference, or to an empty
        // string when there are no preferences.
        return if (HeliumSdkManager.suid.isEmpty()) {
            val storage = HeliumSdkManager.getStorage2()
            var suid: String? = ""
            val preferences = storage.preferences
            if (preferences != null) {
                suid = preferences.getString("vtoken_suid", "")
            }
            suid!!
        } else {
            HeliumSdkManager.suid
        }
    }

    companion object {
        private fun notifyCallback() {
            val config = HeliumSdkManager.config
            config?.call()
        }
    }
}
