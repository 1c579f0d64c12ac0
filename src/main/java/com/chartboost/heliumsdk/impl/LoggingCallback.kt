/*
 * An ad event callback that reports success or failure to the game bridge. If no bridge is set,
 * the safe call skips the report.
 */
package com.chartboost.heliumsdk.impl

import okhttp3.internal.connection.StringFog

internal class LoggingCallback : AdEvent {

    override fun onSuccess() {
        BridgeRouter.instance.GameBridge?.on(StringFog.decrypt(""), 0, "")
    }

    /**
     * The failure message and code are ignored. The bridge gets the same fixed arguments as on
     * success, apart from the event name string.
     */
    override fun onFailed(msg: String?, code: String) {
        BridgeRouter.instance.GameBridge?.on(StringFog.decrypt(""), 0, "")
    }
}
