package com.chartboost.heliumsdk.impl

/** What the SDK's start gives its start callback. */
interface StartResult {
    fun getCountryCode(): String?
}
