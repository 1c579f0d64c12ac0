/*
 * Keeps a process-wide map from zone ids to UUIDs and decides whether an ad provider code is
 * allowed for a given ad format. All state lives in the companion object, so every caller shares
 * the same map and lists without creating an instance. A zone only resolves after putZoneUuid has
 * stored it. Format strings are compared with SessionHolder labels, and the code lists are built
 * once, when the companion is first initialized.
 */
package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog

class ZoneIdNormalizer {
    companion object {
        // Zone id to UUID mapping
        private val zoneUuids = mutableMapOf<String, String>()

        /**
         * hasProvider checks these per-format lists by exact string equality through contains, so
         * a code differing only in case or spacing will not match.
         */
        val bannerCodes = listOf(StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""))
        val nativeCodes = listOf(StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""))
        val interstitialCodes = listOf(StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""))
        val rewardedCodes = listOf(StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""))
        val appOpenCodes = listOf(StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""))
        val splashCodes = listOf(StringFog.decrypt(""))

        /**
         * hasProviderWithType checks this second group against the provider code with the type
         * appended, not against the code alone.
         */
        val mrecCodes = listOf(StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""))
        val bannerTypes = listOf(StringFog.decrypt(""), StringFog.decrypt(""))
        val nativeTypes = listOf(StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""))
        val interstitialTypes = listOf(StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""))
        val rewardedTypes = listOf(StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""))

        /**
         * A later call for the same zone replaces the earlier UUID.
         */
        fun putZoneUuid(zoneId: String, uuid: String) {
            zoneUuids[zoneId] = uuid
        }

        /**
         * An unknown zone yields an empty string rather than null, so callers cannot tell it apart
         * from a zone stored with an empty UUID.
         */
        fun getZoneUuid(zoneId: String): String {
            if (zoneUuids.containsKey(zoneId)) {
                val s = zoneUuids[zoneId]
                if (s != null) {
                    return s
                }
            }
            return ""
        }

        /**
         * The first branch whose label and list both match returns true. A code found only in
         * bannerCodes passes for the BANNER label but fails for NATIVE, and any label outside
         * these six returns false.
         */
        fun hasProvider(format: String, adProviderCode: String): Boolean {
            when {
                format == SessionHolder.BANNER.label && bannerCodes.contains(adProviderCode) -> return true
                format == SessionHolder.NATIVE.label && nativeCodes.contains(adProviderCode) -> return true
                format == SessionHolder.INTERSTITIAL.label && interstitialCodes.contains(adProviderCode) -> return true
                format == SessionHolder.REWARDED.label && rewardedCodes.contains(adProviderCode) -> return true
                format == SessionHolder.APPOPEN.label && appOpenCodes.contains(adProviderCode) -> return true
                format == SessionHolder.SPLASH.label && splashCodes.contains(adProviderCode) -> return true
            }
            return false
        }

        /**
         * Five format labels have a branch here. SPLASH has none, so for the checked type it
         * always returns false.
         */
        fun hasProviderWithType(format: String, adProviderCode: String, adProviderType: String): Boolean {
            // Only one provider type is checked against the lists; any other type is accepted
            if (adProviderType != StringFog.decrypt("")) {
                return true
            }
            when {
                // The key is the code followed by the type, so code "X" with type "Y" looks up
                // "XY".
                format == SessionHolder.BANNER.label && mrecCodes.contains(adProviderCode + adProviderType) -> return true
                format == SessionHolder.NATIVE.label && bannerTypes.contains(adProviderCode + adProviderType) -> return true
                format == SessionHolder.INTERSTITIAL.label && nativeTypes.contains(adProviderCode + adProviderType) -> return true
                format == SessionHolder.REWARDED.label && interstitialTypes.contains(adProviderCode + adProviderType) -> return true
                format == SessionHolder.APPOPEN.label && rewardedTypes.contains(adProviderCode + adProviderType) -> return true
            }
            return false
        }
    }
}
