/*
 * Holds one network channel's code, type, basic parameter list and extra-parameter string, built
 * from JSON text by parse. parse turns each element of a parameter array into its JSON text and
 * reads the other three fields as strings; toString joins the fields between decrypted literal
 * pieces.
 */
package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NetworkConfig(
    val networkCode: String,        // 网络渠道标识
    val networkType: String,        // 网络渠道类型
    val basicParamList: List<String>,  // 网络基础渠道参数
    val extParams: String              // 网络渠道额外配置参数
) {
    override fun toString(): String {
        return StringFog.decrypt("") +
                networkCode + StringFog.decrypt("") +
                networkType + StringFog.decrypt("") +
                basicParamList + StringFog.decrypt("") +
                extParams + "}"
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parse(string: String): NetworkConfig {
            val json = JSONObject(string)

            val requestParams =  mutableListOf<String>()
            // getJSONArray throws JSONException when the key is missing or not an array, so parse
            // fails instead of returning an empty list.
            val basicParams: JSONArray = json.getJSONArray(StringFog.decrypt(""))
            for (p in 0 until basicParams.length()) {
                val basicParam = basicParams.optJSONObject(p)
                val params = basicParam.toString()
                requestParams.add(params)
            }
            return NetworkConfig(
                json.optString(StringFog.decrypt("")),
                json.optString(StringFog.decrypt("")),
                requestParams,
                json.optString(StringFog.decrypt(""), "")
            )
        }
    }
}
