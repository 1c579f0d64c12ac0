package com.chartboost.heliumsdk.impl

import android.content.Context

/**
 * The device, app and user details that ad-unit requests and ad reports carry, and the A/B ids of the
 * last ad-unit config.
 */
class DeviceInfoProvider private constructor() {
    private var abExperimentId: String = ""
    private var abExperimentGroupId: String = ""

    /** Keeps the A/B experiment and group ids that an ad-unit config came with. */
    fun store(abExperimentId: String, abExperimentGroupId: String) {
        this.abExperimentId = abExperimentId
        this.abExperimentGroupId = abExperimentGroupId
    }

    fun getAbExperimentId(): String = abExperimentId

    fun getAbExperimentGroupId(): String = abExperimentGroupId

    fun platformName(): String = "Android"

    fun getUserId(context: Context): String = SettingsStore.getInstance(context).resolveUserId() ?: ""

    fun getNetworkName(context: Context): String = NetworkUtils2.getConnectionType(context)

    companion object {
        private val instance = DeviceInfoProvider()

        @JvmStatic
        fun getInstance(): DeviceInfoProvider = instance
    }
}
