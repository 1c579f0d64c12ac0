package com.chartboost.heliumsdk.impl

import com.moloco.sdk.internal.ortb.model.l
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Banner
import kotlinx.coroutines.Job

/**
 * Holds the state of a banner ad.
 */
class BannerAdState(
    var xenossBanner: Banner<AdListener4>? = null,
    var sdkEvents: l? = null,
    var bUrlData: BUrlData? = null,
    var adDisplayStateJob: Job? = null,
)
