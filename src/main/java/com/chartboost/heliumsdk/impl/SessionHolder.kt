package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog

internal class SessionHolder(val label: String) {
    companion object {
        val VALUE_0 = SessionHolder(StringFog.decrypt(""))
        val VALUE_1 = SessionHolder(StringFog.decrypt(""))
        val VALUE_2 = SessionHolder(StringFog.decrypt(""))
        val VALUE_3 = SessionHolder(StringFog.decrypt(""))
        val VALUE_4 = SessionHolder(StringFog.decrypt(""))
        val VALUE_5 = SessionHolder(StringFog.decrypt(""))
        val VALUE_6 = SessionHolder(StringFog.decrypt(""))

        // Falls back to VALUE_6 (and logs) when no label matches.
        fun fromLabel(value: String?): SessionHolder {
            return when {
                value.equals(StringFog.decrypt(""), ignoreCase = true) -> VALUE_2
                value?.contains(StringFog.decrypt(""), ignoreCase = true) == true -> VALUE_0
                value?.contains(StringFog.decrypt(""), ignoreCase = true) == true -> VALUE_1
                value?.contains(StringFog.decrypt(""), ignoreCase = true) == true -> VALUE_3
                value?.contains(StringFog.decrypt(""), ignoreCase = true) == true -> VALUE_4
                value?.contains(StringFog.decrypt(""), ignoreCase = true) == true -> VALUE_5
                else -> {
                    AdLogger.SdkLogger.logInfo(
                        AdLogger.AdLog,
                        "" + value + StringFog.decrypt("")
                    )
                    VALUE_6
                }
            }
        }
    }

    override fun toString(): String = StringFog.decrypt("") + label
}
