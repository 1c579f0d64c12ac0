package com.chartboost.heliumsdk.impl

import okhttp3.internal.connection.StringFog

internal class LoggingCallback : AdEvent {

    override fun onSuccess() {
        BridgeRouter.instance.gameBridge?.trackEvent(StringFog.decrypt(""), 0, "")
    }

    override fun onFailed(msg: String?, code: String) {
        BridgeRouter.instance.gameBridge?.trackEvent(StringFog.decrypt(""), 0, "")
    }
}
