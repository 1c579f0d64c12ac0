/*
 * Represents an ad format as a labelled value drawn from a fixed set of shared instances, and maps
 * incoming strings to one of them. fromLabel tries one exact match first and then substring
 * matches in a fixed order. A value that contains several labels therefore resolves to the
 * earliest matching branch. Anything unmatched, null included, is logged and yields UNKNOWN.
 */
package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog

class SessionHolder(val label: String) {
    companion object {
        @JvmField val BANNER = SessionHolder(StringFog.decrypt(""))
        @JvmField val INTERSTITIAL = SessionHolder(StringFog.decrypt(""))
        @JvmField val APPOPEN = SessionHolder(StringFog.decrypt(""))
        @JvmField val REWARDED = SessionHolder(StringFog.decrypt(""))
        @JvmField val SPLASH = SessionHolder(StringFog.decrypt(""))
        @JvmField val NATIVE = SessionHolder(StringFog.decrypt(""))
        @JvmField val UNKNOWN = SessionHolder(StringFog.decrypt(""))

        // The accessors that the format's callers name
        fun banner() = BANNER
        fun interstitial() = INTERSTITIAL
        fun rewarded() = REWARDED
        fun nativeFormat() = NATIVE
        fun defaultFormat() = UNKNOWN
        /**
         * dialogFormat shares the REWARDED instance and containerFormat the BANNER one, so
         * comparing references cannot tell these formats apart.
         */
        fun dialogFormat() = REWARDED
        fun containerFormat() = BANNER

        fun fromValue(value: String?) = fromLabel(value)

        // Falls back to UNKNOWN (and logs) when no label matches.
        @JvmStatic fun fromLabel(value: String?): SessionHolder {
            return when {
                // Only this branch compares the whole value; every later branch matches a
                // substring, so branch order decides overlaps.
                value.equals(StringFog.decrypt(""), ignoreCase = true) -> APPOPEN
                value?.contains(StringFog.decrypt(""), ignoreCase = true) == true -> BANNER
                value?.contains(StringFog.decrypt(""), ignoreCase = true) == true -> INTERSTITIAL
                value?.contains(StringFog.decrypt(""), ignoreCase = true) == true -> REWARDED
                value?.contains(StringFog.decrypt(""), ignoreCase = true) == true -> SPLASH
                value?.contains(StringFog.decrypt(""), ignoreCase = true) == true -> NATIVE
                else -> {
                    SdkManager.logInfo("" + value + StringFog.decrypt(""))
                    UNKNOWN
                }
            }
        }
    }

    /**
     * The label is appended to a fixed prefix.
     */
    override fun toString(): String = StringFog.decrypt("") + label
}
