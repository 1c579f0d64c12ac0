/*
 * Reports the SDK initialization outcome to a tracking endpoint. It fills the region into an
 * endpoint template and adds package name, status and an optional error code as query parameters.
 * The resulting URL is handed to PersistentHttpRequest.
 */
package com.chartboost.heliumsdk.impl

import android.net.Uri
import com.chartboost.heliumsdk.impl.AppKeyType.Region
import com.moloco.sdk.internal.MolocoLogger

class InitTrackingApi(
    private val endpoint: String,
    private val applicationPackageName: String,
    private val persistentHttpRequest: PersistentHttpRequest,
) :
    TrackingApi {

    override fun trackState(initStatus: Result3<Unit, Int?>, region: Region) {
        try {
            // Regions without a mapped name end tracking silently, so nothing is sent.
            val regionCode = RegionMapper.regionName(region) ?: run {
                return
            }
            // Every "{{region}}" placeholder in the template is replaced; for example,
            // Region.INDIA yields "asia". A failure with error 3 gives status=false&err_code=3,
            // and a success gives status=true with no err_code.
            val url =
                Uri.parse(endpoint.replace("{{region}}", regionCode)).buildUpon()
                    .appendQueryParameter("package_name", applicationPackageName)
                    .appendQueryParameter(
                        "status",
                        if (initStatus is Result3.Success) "true" else "false",
                    ).run {
                        when (initStatus) {
                            is Result3.Failure -> {
                                if (initStatus.error != null) {
                                    appendQueryParameter("err_code", initStatus.error.toString())
                                } else {
                                    this
                                }
                            }

                            is Result3.Success -> this
                        }
                    }
                    .build()

            // Any Exception from parsing or sending is caught and logged rather than thrown to the
            // caller.
            persistentHttpRequest.send(url.toString())
        } catch (e: Exception) {
            MolocoLogger.error("InitTrackingApiImpl", e.toString())
        }
    }

    companion object RegionMapper {

        private fun regionName(region: Region): String? =
            when (region) {
                Region.US -> "us"
                Region.EU -> "eu"
                Region.ASIA, Region.INDIA -> "asia"
                else -> null
            }
    }
}
