package com.chartboost.heliumsdk.impl

import android.content.Context
import android.os.Build
import java.util.UUID

/**
 * The device, app and user details that ad-unit requests and ad reports carry, and the A/B ids of the
 * last ad-unit config.
 */
class DeviceInfoProvider private constructor() {
    private var abExperimentId: String = ""
    private var abExperimentGroupId: String = ""
    private val requestId: String = UUID.randomUUID().toString()
    private val startTime: Long = System.currentTimeMillis()

    /** Keeps the A/B experiment and group ids that an ad-unit config came with. */
    fun store(abExperimentId: String, abExperimentGroupId: String) {
        this.abExperimentId = abExperimentId
        this.abExperimentGroupId = abExperimentGroupId
    }

    fun getAbExperimentId(): String = abExperimentId

    fun getAbExperimentGroupId(): String = abExperimentGroupId

    fun platformName(): String = "Android"

    fun sdkVersion(): String = Build.VERSION.SDK_INT.toString()

    fun appVersion(): String = packageInfo()?.versionName ?: ""

    fun adapterVersion(): String = (packageInfo()?.versionCode ?: 0).toString()

    private fun packageInfo() = try {
        SdkManager.appContext.packageManager.getPackageInfo(SdkManager.appContext.packageName, 0)
    } catch (e: Exception) {
        null
    }

    /** The A/B assignment of the last ad-unit config, sent with the next requests. */
    fun extras(): Map<String, String> = mapOf("ab_experiment_id" to abExperimentId, "ab_group_id" to abExperimentGroupId)

    fun timeout(): Int = ApiClient.TIMEOUT_SECONDS.toInt()

    /** NetworkRequester's limit of retries. */
    fun maxRetries(): Int = 2

    fun bidToken(): String = SettingsStore.getInstance(SdkManager.appContext).resolveToken() ?: ""

    fun trackingToken(): String = SettingsStore.getInstance(SdkManager.appContext).fallbackToken ?: ""

    fun sessionId(): String = SettingsStore.getInstance(SdkManager.appContext).sessionKey ?: ""

    fun requestId(): String = requestId

    fun getSessionId(): String = sessionId()

    fun getStartTime(): Long = startTime

    fun coppaStatus(): String = if (SettingsStore.getInstance(SdkManager.appContext).isConsentGiven) "1" else "0"

    fun ccpaStatus(): String = coppaStatus()

    fun getUserId(context: Context): String = SettingsStore.getInstance(context).resolveUserId() ?: ""

    fun getNetworkName(context: Context): String = NetworkUtils2.getConnectionType(context)

    companion object {
        private val instance = DeviceInfoProvider()

        @JvmStatic
        fun getInstance(): DeviceInfoProvider = instance
    }
}
