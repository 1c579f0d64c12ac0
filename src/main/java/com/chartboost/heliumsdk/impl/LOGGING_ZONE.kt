package com.chartboost.heliumsdk.impl

/**
 * The waterfall's log of zones: the provider name last seen for each provider code, and how long a zone
 * may take to answer before it is reported as not ready (45 seconds).
 */
object LOGGING_ZONE {
    class Entry(val providerName: String)

    private val codes = LinkedHashMap<String, Entry>()

    fun setZoneUuid(providerCode: String, providerName: String) {
        codes[providerCode] = Entry(providerName)
    }

    fun getZoneUuid(providerCode: String): String = codes[providerCode]?.providerName ?: ""

    fun getBannerCodes(): Map<String, Entry> = codes

    fun getFortyFive(): Long = 45_000L
}
