/*
 * Handles a boolean result for an InitStatusTracker. A true result while the tracker is not
 * enabled logs, re-evaluates its status, and calls the cache manager's onShown when the stored
 * config is expired or missing; the tracker is then disabled.
 */
package com.chartboost.heliumsdk.impl

import okhttp3.internal.connection.StringFog

class ConsentStateListener internal constructor(private val delegate: InitStatusTracker) : BooleanCallback {

    override fun onResult(value: Boolean) {
        if (!delegate.enabled && value) {
            Logger2.info(StringFog.decrypt(""), StringFog.decrypt(""))
            delegate.evaluateStatus()

            if (ConfigStore2.getInstance().isExpired(delegate.context!!)) {
                Logger2.debug(StringFog.decrypt(""), StringFog.decrypt(""))
                HeliumCacheManager.instance.cacheManager?.onShown()
                // The expired branch returns here, so disable() below is not reached.
                return
            } else if (!ConfigStore2.getInstance().hasConfig(delegate.context!!)) {
                Logger2.debug(StringFog.decrypt(""), StringFog.decrypt(""))
                HeliumCacheManager.instance.cacheManager?.onShown()
            }
        }
        delegate.disable()
    }
}
