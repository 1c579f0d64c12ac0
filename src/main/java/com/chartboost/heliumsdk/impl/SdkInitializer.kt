/*
 * Initializes the Mintegral SDK and reports the outcome to two optional callbacks, which callers
 * set before calling init. init stores the app id and key, then either fails at once when one is
 * empty or starts the SDK with an InitStatusListener. The listener's result sets isInitialized and
 * goes through notifySuccess or notifyFailure, which call both callbacks and then clear them.
 */
package com.chartboost.heliumsdk.impl

import android.app.Application
import android.content.Context
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import com.mbridge.msdk.MBridgeSDK
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.SDKInitStatusListener

object SdkInitializer {
    var successCallback: Callback3? = null
    var errorCallback: Callback3? = null
    var appId = String()
    var appKey = String()
    /**
     * Once true, init skips SDK setup and reports success at once.
     */
    var isInitialized = false

    private fun notifySuccess() {
        successCallback?.onSuccess()
        errorCallback?.onSuccess()
        clearCallbacks()
    }

    private fun notifyFailure(error: String?) {
        successCallback?.onFailure(StringFog.decrypt("")+error)
        errorCallback?.onFailure(StringFog.decrypt("")+error)

        clearCallbacks()
    }

    private fun clearCallbacks() {
        SdkManager.SdkLogger.logInfo(StringFog.decrypt(""))
        successCallback = null
        errorCallback = null
    }

    /**
     * Fields go in a fixed order: token, id, price, wn, ln, currency, each preceded by a decrypted
     * separator, so any parser must read them in that order.
     */
    fun encodeBidResponse(bid: BidResponsed): String {
        return StringFog.decrypt("") +
                bid.bidToken +
                StringFog.decrypt("") +
                bid.bidId +
                StringFog.decrypt("") +
                bid.price +
                StringFog.decrypt("") +
                bid.wn +
                StringFog.decrypt("") +
                bid.ln +
                StringFog.decrypt("") +
                bid.cur
    }

    fun init(context: Context, tag: String, id: String, key: String) {
        if (isInitialized) {
            notifySuccess()
            return
        }

        appId = id
        appKey = key

        val mintegralSDK = MBridgeSDKFactory.getMBridgeSDK()
        // The plugin load status is read but not used.
        mintegralSDK.status
        MBridgeSDK.PLUGIN_LOAD_STATUS.INITIAL

        if (appId.isNotEmpty() && appKey.isNotEmpty()) {
            val settings: MutableMap<String, String> = mintegralSDK.getMBConfigurationMap(appId, appKey)
            SdkManager.SdkLogger.logInfo(
                LogFormatter.bracket(
                    '【',
                    tag
                ).toString() + appId + StringFog.decrypt("")
            )

            // Requires an Application context; any other Context makes the cast throw
            // ClassCastException.
            mintegralSDK.init(
                settings,
                context as Application,
                InitStatusListener(tag)
            )
        } else {
            isInitialized = false
            // Callbacks are not cleared on this path, so they stay set for the next init call.
            successCallback?.onFailure(StringFog.decrypt(""))
            errorCallback?.onFailure(StringFog.decrypt(""))
        }
    }

    private class InitStatusListener(
        private val tag: String
    ) : SDKInitStatusListener {
        override fun onInitSuccess() {
            // The flag is set before notifying, so callbacks already see isInitialized as true.
            isInitialized = true
            notifySuccess()
            SdkManager.SdkLogger.logInfo(
                "【" +
                        tag +
                        StringFog.decrypt("")
            )
        }

        override fun onInitFail(msg: String?) {
            // Resetting the flag lets a later init call try the SDK again.
            isInitialized = false
            notifyFailure(msg)
        }
    }
}
