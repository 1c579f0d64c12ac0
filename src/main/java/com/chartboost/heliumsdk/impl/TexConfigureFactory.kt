/*
 * Supplies host names and configuration from JsonConfigLoader. The tex host falls back to the nat
 * host when it is unset.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import com.texad.android.adapter.IConfigureFactory
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import org.json.JSONObject

class TexConfigureFactory : IConfigureFactory {
    private val texHostKey = StringFog.decrypt("")


    override fun getNatHost(context: Context): String {
        return JsonConfigLoader.getStringValue(context)
    }

    override fun getTexHost(context: Context): String {
        val value = JsonConfigLoader.getDefaultJson(context).optString(texHostKey)
        // optString returns an empty string for an absent key, so a missing entry also triggers
        // the fallback.
        return if (value.isEmpty()) getNatHost(context) else value
    }

    override fun load(context: Context): JSONObject {
        return JsonConfigLoader.getDefaultJson(context)
    }
}
