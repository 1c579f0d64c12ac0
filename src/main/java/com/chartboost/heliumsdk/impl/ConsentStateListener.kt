package com.chartboost.heliumsdk.impl

import okhttp3.internal.connection.StringFog

class ConsentStateListener internal constructor(private val delegate: InitStatusTracker) : BooleanCallback {

    override fun onResult(value: Boolean) {
        if (!delegate.enabled && value) {
            Logger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""))
            delegate.evaluateStatus()

            if (ConfigStore2.getInstance().isExpired(delegate.context!!)) {
                Logger.logDebug(StringFog.decrypt(""), StringFog.decrypt(""))
                HeliumCacheManager.instance.cacheManager?.onShown()
                return
            } else if (!HeliumSessionData.isInitialized()) {
                Logger.logDebug(StringFog.decrypt(""), StringFog.decrypt(""))
                HeliumCacheManager.instance.cacheManager?.onShown()
            }
        }
        delegate.disable()
    }
}
