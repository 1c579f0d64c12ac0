package com.chartboost.heliumsdk.impl

import android.content.Context
import android.os.Build

/**
 * The device details of the SDK's report, in the report's order: maker, model, Android release, API
 * level, language, country, connection type, screen size and app version; and a report line of
 * revenue formats, written to the log.
 */
object DeviceInfo4 {
    fun getFirstDetail(context: Context): String = Build.MANUFACTURER ?: ""

    fun getSecondDetail(context: Context): String = Build.MODEL ?: ""

    fun getThirdDetail(context: Context): String = Build.VERSION.RELEASE ?: ""

    fun getFourthDetail(context: Context): String = Build.VERSION.SDK_INT.toString()

    fun getFifthDetail(context: Context): String = context.resources.configuration.locales[0].language

    fun getSixthDetail(context: Context): String = DeviceUtils.getCountryCode(context) ?: ""

    fun getSeventhDetail(context: Context): String = NetworkUtils2.getConnectionType(context)

    fun getEighthDetail(context: Context): String =
        context.resources.displayMetrics.let { "${it.widthPixels}x${it.heightPixels}" }

    fun getNinthDetail(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    fun report(text: String) {
        Logger7.logLong(SdkInfoReporter.reportTag, text)
    }
}
