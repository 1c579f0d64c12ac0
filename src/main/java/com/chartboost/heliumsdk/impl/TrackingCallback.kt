/*
 * Receives the result of each tracking GET that AdEventReporter.sendTrackingRequest enqueues and
 * only logs it, prefixing every line with the adapter name and event name given at construction;
 * nothing is retried or passed back to the caller.
 */
package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog
import com.safedk.android.internal.partials.ChartboostNetworkBridge
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

class TrackingCallback(private val adAdapterName: String, private val eventName: String): Callback {

    /**
     * Network-level failures such as timeouts arrive here and never reach onResponse.
     */
    override fun onFailure(call: Call, e: IOException) {
        Logger7.log(StringFog.decrypt(""), adAdapterName + eventName + StringFog.decrypt("") + e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            if (response.isSuccessful) {
                val res = ChartboostNetworkBridge.okhttp3Response_body(response)?.string()
                Logger7.log(StringFog.decrypt(""), "$adAdapterName$eventName${StringFog.decrypt("")}$res")

                // A null body and an empty string both take this branch, so JSON parsing is
                // skipped.
                if (res.isNullOrEmpty()) {
                    // empty response
                    Logger7.log(StringFog.decrypt(""), adAdapterName + eventName + StringFog.decrypt(""))
                } else {
                    // Text that is not JSON makes this constructor throw, which lands in the catch
                    // block below.
                    val jsonObject = JSONObject(res)
                    val code = jsonObject.optInt(StringFog.decrypt(""))
                    val message = jsonObject.optString(StringFog.decrypt(""))

                    // optInt returns 0 when the key is absent, so such a reply falls to the else
                    // branch and logs its message.
                    if (code == 1) {
                        Logger7.log(StringFog.decrypt(""), adAdapterName + eventName + StringFog.decrypt("") + code + " ")
                    } else {
                        Logger7.log(StringFog.decrypt(""), adAdapterName + eventName + StringFog.decrypt("") + code + StringFog.decrypt("") + message)
                    }
                }
            } else {
                // Non-2xx HTTP statuses log only the status code; the body is not read.
                Logger7.log(StringFog.decrypt(""), adAdapterName + eventName + StringFog.decrypt("") + response.code)
            }
        } catch (e: Exception) {
                Logger7.log(StringFog.decrypt(""), adAdapterName + eventName + StringFog.decrypt("") + e.message)
        }
    }

}
