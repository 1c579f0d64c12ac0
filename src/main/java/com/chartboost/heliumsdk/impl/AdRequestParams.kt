/*
 * Builds the parameter set for one ad request. The app ID, ad unit ID and ad type come from the
 * constructor. Most other fields are read once from DeviceInfoProvider while the object is built,
 * and the timestamp comes from SdkInfoProvider's server time. userId and customData stay null
 * until applyUserChannelMap is called. toString joins the fields behind encoded labels and closes
 * with a brace.
 */
package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog
import java.util.HashMap

class AdRequestParams(appId: String?, adUnitId: String, adType: String) {
    val appId = appId
    val adUnitId = adUnitId
    val adType = adType
    val adapterVersion: String
    val sdkVersion: String
    val extras: Any
    val timeout: Int
    val maxRetries: Int
    var userId: String? = null
    var customData: String? = null
    val sessionId: String?
    val networkName: String
    val bidToken: String
    val timestamp: String
    val trackingToken: String
    val requestId: String
    /**
     * Both fields are overwritten by map lookups with decoded keys, so a key that is absent sets
     * its field to null.
     */
    fun applyUserChannelMap(data: HashMap<String, String>) {
        userId = data[StringFog.decrypt("")]
        customData = data[StringFog.decrypt("")]
    }

    /**
     * Each value is read here only once, so the object keeps a snapshot of provider state from its
     * construction time. Later changes in the providers are not reflected.
     */
    init {
        this.adapterVersion = DeviceInfoProvider.getInstance().adapterVersion()
        this.sdkVersion = DeviceInfoProvider.getInstance().sdkVersion()

        this.extras = DeviceInfoProvider.getInstance().extras()
        this.timeout = DeviceInfoProvider.getInstance().timeout()
        this.maxRetries = DeviceInfoProvider.getInstance().maxRetries()

        this.networkName = DeviceInfoProvider.getInstance().getNetworkName(SdkManager.appContext)
        this.bidToken = DeviceInfoProvider.getInstance().bidToken()
        this.sessionId = DeviceInfoProvider.getInstance().sessionId()
        // The server time for the current SdkManager.appContext is stored as text, which is the
        // same form toString prints.
        this.timestamp = SdkInfoProvider.instance.getCurrentServerTime(SdkManager.appContext).toString()
        this.trackingToken = DeviceInfoProvider.getInstance().trackingToken()
        this.requestId = DeviceInfoProvider.getInstance().requestId()


    }

    /**
     * The sessionId segment is always closed with a quote. The trackingToken and requestId
     * segments are added only when their values are non-empty, so a request without them prints
     * neither label.
     */
    override fun toString(): String {
        return StringFog.decrypt("") + appId +
                StringFog.decrypt("") + timestamp +
                StringFog.decrypt("") + adUnitId +
                StringFog.decrypt("") + adType +
                StringFog.decrypt("") + adapterVersion +
                StringFog.decrypt("") + sdkVersion +
                StringFog.decrypt("") + extras +
                StringFog.decrypt("") + timeout +
                StringFog.decrypt("") + maxRetries +
                StringFog.decrypt("") + networkName +
                StringFog.decrypt("") + bidToken +
                StringFog.decrypt("") + userId +
                StringFog.decrypt("") + customData +
                StringFog.decrypt("") + sessionId + '\"'.toString() +
                (if (trackingToken.isNotEmpty()) StringFog.decrypt("") + trackingToken + '\"'.toString() else "") +
                (if (requestId.isNotEmpty()) StringFog.decrypt("") +requestId+'\"'.toString() else "") + '}'.toString()
    }

}
