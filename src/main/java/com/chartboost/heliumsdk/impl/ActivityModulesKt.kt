/*
 * Builds the VAST ad-markup loader for one activity, with an XML parser, a media cache under the
 * activity's "vast" cache folder, a tracker, connectivity and screen metrics.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import java.io.File

internal fun createModules(activity: Activity): AdMarkupLoader {
    // The same vastHttpClient goes to both the media cache repository and the processor.
    return VastResponseProcessor(
        parseVast = VastXmlParser(),
        mediaCacheRepository = MediaCacheRepository(File(activity.cacheDir, "vast"), vastHttpClient),
        vastTracker = getInstance(),
        connectionStatusService = ConnectionStatusService(activity.applicationContext),
        httpClient = vastHttpClient,
        screenService = ActivityScreenMetricsProvider(activity),
    )
}
