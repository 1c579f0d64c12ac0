/*
 * Builds a VastBanner for an activity from ad markup and VAST options. The markup loader defaults
 * to one created from the same activity unless the caller passes one.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Banner
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastBanner

fun createVastBanner(
    activity: Activity,
    adm: String,
    options: VastConfig,
    loadVast: AdMarkupLoader = createModules(activity)
): Banner<BannerContent> = VastBanner(
    activity = activity,
    adm = adm,
    options = options,
    loadVast = loadVast
)
