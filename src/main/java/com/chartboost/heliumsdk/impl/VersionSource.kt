package com.chartboost.heliumsdk.impl

/** The version of the app that the SDK runs in, for the SDK's report. */
object VersionSource {
    class Version(private val name: String) {
        fun getVersion(): String = name
    }

    fun getCurrent(): Version {
        val context = SdkManager.appContext
        return Version(context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "")
    }
}
