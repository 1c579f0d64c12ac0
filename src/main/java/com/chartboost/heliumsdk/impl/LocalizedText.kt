package com.chartboost.heliumsdk.impl

import android.content.Context
import org.json.JSONObject

/**
 * Texts of the notifications by language, from the host's JSON ([PushNotificationConfig.getJson]):
 * `{"en": {"key": "text", ...}, "es": {...}}`. A language or key that is missing falls back to English,
 * then to an empty text.
 */
object LocalizedText {
    fun getText(context: Context, key: String, languageCode: String): String {
        return try {
            val texts = JSONObject(SdkContext2.pushConfigure().getJson(context))
            texts.optJSONObject(languageCode)?.optString(key).takeUnless { it.isNullOrEmpty() }
                ?: texts.optJSONObject("en")?.optString(key) ?: ""
        } catch (e: Exception) {
            SdkContext2.logger().error("多语言文本解析异常：${e.message}")
            ""
        }
    }
}
