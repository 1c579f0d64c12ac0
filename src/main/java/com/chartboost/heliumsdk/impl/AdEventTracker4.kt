package com.chartboost.heliumsdk.impl

import android.os.Bundle

import com.bytedance.sdk.openadsdk.core.cache.StringFog

/**
 * Builds ad unit info bundles and logs analytics events for ads.
 */
object AdEventTracker4 {

    @JvmField
    val platformName: String = StringFog.decrypt("")

    /**
     * Creates an [BundleBuilder] used to wrap general Ad unit info for logging ad events.
     *
     * @param adUnitId          ad unit id
     * @param adFormat          ad format
     * @param adUnitCustomId    ad unit custom id
     * @param adUnitCustomName  ad unit custom name
     * @param zoneId            zone id, may be null
     */
    fun createAdUnitInfo(
        adUnitId: String, adFormat: SessionHolder, adUnitCustomId: String, adUnitCustomName: String,
        zoneId: String? = null
    ): BundleBuilder {

        val info = Bundle()
        info.putString(StringFog.decrypt(""), adUnitId)
        info.putString(
            StringFog.decrypt(""),
            adFormat.label
        )
        info.putString(
            StringFog.decrypt(""),
            adUnitCustomId
        )
        info.putString(
            StringFog.decrypt(""),
            adUnitCustomName
        )

        info.putString(StringFog.decrypt(""), zoneId)

        return BundleBuilder(info)
    }

    /**
     * Creates an [BundleBuilder] used to wrap basic Ad unit info for logging ad events. Does not include
     * custom id and name.
     *
     * @param adUnitId ad unit id
     * @param adFormat ad format
     */
    fun createBasicAdUnitInfo(adUnitId: String, adFormat: SessionHolder): BundleBuilder {
        val info = Bundle()
        info.putString(StringFog.decrypt(""), adUnitId)
        info.putString(
            StringFog.decrypt(""),
            adFormat.label
        )
        return BundleBuilder(info)
    }

    /**
     * Logs an ad event named [eventName].
     *
     * @param eventName event name
     * @param adUnitInfo [Bundle] used to wrap Ad unit info. See [BundleBuilder]
     * for creation of Bundle types.
     * @param additionalInfo additional info to send with the event
     */
    fun logEvent(
        eventName: String,
        adUnitInfo: Bundle,
        additionalInfo: Map<String, Any>? = null,
    ) {
        val event = createEvent(eventName)
        addRequestParams(event, adUnitInfo)

        // Log data bundle values as String type
        for (key in adUnitInfo.keySet()) {
            var value = adUnitInfo.get(key)

            // Prevent negative values from these keys when creating map.
            if (key == StringFog.decrypt("") && value is Double && value < 0) {
                value = 0.0
            } else if (key == StringFog.decrypt("") && value is Double && value < 0) {
                value = 0.0
            }

            event.putString(key, "$value")
        }

        // Update the event timer based on event and ad unit id.
        val adUnitId = adUnitInfo.getString(StringFog.decrypt(""), null)
        trackAdEvent(eventName, adUnitId)

        // Add any additional info to be sent with the event to logging map.
        if (additionalInfo != null) {
            event.putMap(additionalInfo)

            // Report the error message as the status when one is present.
            if (additionalInfo[StringFog.decrypt("")] != null) {
                event.putString(
                    StringFog.decrypt(""),
                    "${additionalInfo[StringFog.decrypt("")]}"
                )
            }
        }

        dispatchEvent(event)
        event.send()
    }

    // Resolves the event name reported for the given ad type.
    fun resolveAdEventName(
        adType: String?,
        eventName: String?,
    ): String {
        val unitFormat = SessionHolder.fromLabel(adType)

        return when (unitFormat) {
            SessionHolder.interstitial() -> when (eventName) {
                StringFog.decrypt("") -> StringFog.decrypt(
                    ""
                )
                else -> StringFog.decrypt("")
            }
            SessionHolder.rewarded() -> when (eventName) {
                StringFog.decrypt("") -> StringFog.decrypt(
                    ""
                )
                else -> StringFog.decrypt("")
            }
            SessionHolder.banner() -> when (eventName) {
                StringFog.decrypt("") -> StringFog.decrypt(
                    ""
                )
                else -> StringFog.decrypt("")
            }
            SessionHolder.NATIVE -> when (eventName) {
                StringFog.decrypt("") -> StringFog.decrypt(
                    ""
                )
                else -> StringFog.decrypt("")
            }
            SessionHolder.APPOPEN -> when (eventName) {
                StringFog.decrypt("") -> StringFog.decrypt(
                    ""
                )
                else -> StringFog.decrypt("")
            }
            SessionHolder.SPLASH -> when (eventName) {
                StringFog.decrypt("") -> StringFog.decrypt(
                    ""
                )
                else -> StringFog.decrypt("")
            }
            else -> StringFog.decrypt("")
        }
    }

    /**
     * Logs an ad impression event named [eventName].
     *
     * @param eventName event name
     * @param adUnitInfo [Bundle] used to wrap Ad unit info. See [BundleBuilder]
     * for creation of Bundle types.
     * @param additionalInfo additional info to send with the event
     */
    fun logImpressionEvent(
        eventName: String,
        adUnitInfo: Bundle,
        additionalInfo: Map<String, Any>? = null,
    ) {
        val event = createImpressionEvent(eventName)
        addEventParams(event, adUnitInfo)

        for (key in adUnitInfo.keySet()) {
            var value = adUnitInfo.get(key)

            // Prevent negative values from these keys when creating map.
            if (key == StringFog.decrypt("") && value is Double && value < 0) {
                value = 0.0
            } else if (key == StringFog.decrypt("") && value is Double && value < 0) {
                value = 0.0
            }

            event.putString(key, "$value")
        }

        // Update the event timer based on event and ad unit id.
        val adUnitId = adUnitInfo.getString(StringFog.decrypt(""), null)
        trackAdEvent(eventName, adUnitId)

        // Add any additional info to be sent with the event to logging map.
        if (additionalInfo != null) {
            event.putMap(additionalInfo)

            // Report the error message as the status when one is present.
            if (additionalInfo[StringFog.decrypt("")] != null) {
                event.putString(
                    StringFog.decrypt(""),
                    "${additionalInfo[StringFog.decrypt("")]}"
                )
            }
        }

        dispatchEvent(event)
        event.send()
    }

    fun createNativeAdInfo(
        zoneId: String,
        natAd: AdUnitState,
        newBundle: Bundle? = null
    ): BundleBuilder {
        val bundle = Bundle()
        bundle.putString(StringFog.decrypt(""), natAd.getAdUnitId())
        bundle.putString(
            StringFog.decrypt(""),
            natAd.getAdFormat().label
        )
        bundle.putString(StringFog.decrypt(""), natAd.getAdUnitCustomId())
        bundle.putString(
            StringFog.decrypt(""),
            natAd.getAdUnitCustomName()
        )
        val adInfo = natAd.getAdInfo(zoneId)
        bundle.putString(
            StringFog.decrypt(""),
            zoneId
        )

        bundle.putString(
            StringFog.decrypt(""),
            ZoneIdNormalizer.getZoneUuid(zoneId)
        )

        val builder = BundleBuilder(bundle)
        val extras = newBundle ?: adInfo?.getExtras()
        builder.putAll(extras)

        return builder
    }

    fun applyAdInfo(builder: BundleBuilder, adInfo: AdUnitState.AdInfo2?): BundleBuilder {
        builder.putString(
            StringFog.decrypt(""),
            ZoneIdNormalizer.getZoneUuid(adInfo?.getZoneId() ?: "")
        )
        builder.putString(
            StringFog.decrypt(""),
            adInfo?.getAdProviderType() ?: ""
        )
        builder.putString(
            StringFog.decrypt(""),
            adInfo?.getAdProviderName() ?: ""
        )
        return builder
    }

    private fun createEvent(eventName: String): ActivityCallback =
        SdkManager2.peekInstance().createTypedEvent219(eventName)

    private fun createImpressionEvent(eventName: String): ActivityCallback =
        SdkManager2.peekInstance().createTypedEvent216(eventName)

    private fun addRequestParams(event: ActivityCallback, moreData: Bundle) {
        val manager = DeviceInfoProvider.getInstance()
        event.enable()
        event
            .putString(
                StringFog.decrypt(""),
                manager.sdkVersion()
            )
            .putString(
                StringFog.decrypt(""),
                platformName
            )
            .putString(
                StringFog.decrypt(""),
                manager.adapterVersion().toString()
            )
            .putString(StringFog.decrypt(""), manager.appVersion())
            .putString(
                StringFog.decrypt(""),
                moreData.getString(StringFog.decrypt(""))
            )
            .putString(
                StringFog.decrypt(""),
                moreData.getString(StringFog.decrypt(""))
            )
            .putString(
                StringFog.decrypt(""),
                resolveAdEventName(
                    moreData.getString(
                        StringFog.decrypt("")
                    ), event.getName()
                )
            )
            .putString(
                StringFog.decrypt(""),
                moreData.getString(
                    StringFog.decrypt("")
                )
            )
            .putString(
                StringFog.decrypt(""),
                moreData.getString(
                    StringFog.decrypt("")
                )
            )
            .putString(StringFog.decrypt(""), manager.coppaStatus())
            .putString(
                StringFog.decrypt(""),
                manager.ccpaStatus()
            )
        event.disable()
    }

    private fun addEventParams(request: ActivityCallback, moreData: Bundle) {
        val manager = DeviceInfoProvider.getInstance()
        request.enable()
        request
            .putString(
                StringFog.decrypt(""),
                manager.adapterVersion().toString()
            )
            .putString(
                StringFog.decrypt(""),
                platformName
            )
            .putString(StringFog.decrypt(""), manager.appVersion())
            .putString(
                StringFog.decrypt(""),
                moreData.getString(StringFog.decrypt(""))
            )
            .putString(
                StringFog.decrypt(""),
                moreData.getString(StringFog.decrypt(""))
            )
            .putString(
                StringFog.decrypt(""),
                resolveAdEventName(
                    moreData.getString(
                        StringFog.decrypt("")
                    ), request.getName()
                )
            )
            .putString(
                StringFog.decrypt(""),
                moreData.getString(
                    StringFog.decrypt("")
                )
            )
            .putString(
                StringFog.decrypt(""),
                moreData.getString(
                    StringFog.decrypt("")
                )
            )
            .putString(StringFog.decrypt(""), manager.coppaStatus())
            .putString(
                StringFog.decrypt(""),
                manager.ccpaStatus()
            )
        request.disable()
    }

    private fun dispatchEvent(event: ActivityCallback) {
        Logger7.log(
            StringFog.decrypt(""),
            event.getParams().toString()
        )
    }

    // Records the event in the event timer when it is one of the timed ad events.
    private fun trackAdEvent(
        eventName: String,
        adUnitId: String?,
    ) {
        if (adUnitId == null) return
        when (eventName) {
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            StringFog.decrypt("") -> EventTimer.instance.recordEvent(adUnitId, eventName)
        }
    }

    /**
     * Returns the value of the specified timer event, limited to 0..1,000,000.
     *
     * @param adUnitId ad unit id
     * @param eventName event name
     * @return number of millis
     */
    fun getCappedEventValue(
        adUnitId: String,
        eventName: String,
    ): Long {
        val millis = EventTimer.instance.millisSinceEvent(adUnitId, eventName).let { timeValue ->
            // Apply min timer value limit.
            if (timeValue < 0) 0L else timeValue
        }.let { timeValue ->
            // Apply max timer value limit.
            if (timeValue > 1_000_000) 1_000_000L else timeValue
        }
        return millis
    }
}
