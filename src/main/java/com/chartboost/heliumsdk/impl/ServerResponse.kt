/*
 * Holds one server reply (timestamp, code, message, description, data, etag), built from a JSON
 * string by parse and rendered back to text by toString.
 */
package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog
import org.json.JSONException
import org.json.JSONObject

class ServerResponse(val timestamp: Long,
                              val code: Int,
                              val message: String,
                              val description: String,
                              var data: String,
                              val etag: String) {
    override fun toString(): String {
        // Fields are appended in constructor order, each preceded by a StringFog.decrypt segment,
        // and the whole text goes through VersionStringBuilder.appendDecrypted.
        return VersionStringBuilder.appendDecrypted("", StringBuilder().append(StringFog.decrypt("")).append(timestamp)
                .append(StringFog.decrypt("")).append(code)
                .append(StringFog.decrypt("")).append(message)
                .append(StringFog.decrypt("")).append(description)
                .append(StringFog.decrypt("")).append(data)
                .append(StringFog.decrypt("")).append(etag))
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parse(json: String): ServerResponse {
            // The JSONObject constructor throws JSONException on malformed input, while missing
            // keys fall back to -1 for timestamp and code and to empty strings for the other
            // fields.
            val js = JSONObject(json)
            return ServerResponse(js.optLong(StringFog.decrypt(""), -1),
                    js.optInt(StringFog.decrypt(""), -1),
                    js.optString(StringFog.decrypt(""), ""),
                    js.optString(StringFog.decrypt(""), ""),
                    js.optString(StringFog.decrypt(""), ""),
                    js.optString(StringFog.decrypt(""), ""))
        }
    }
}
