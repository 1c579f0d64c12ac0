/*
 * Groups a VAST ad's tag URL, nullable wrapper-follow flag, private ad system, impressions, error
 * URLs and creatives as read-only properties.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class VastAd2(
    val vastAdTagUrl: String,
    val followAdditionalWrappers: Boolean?,
    private val adSystem: AdSystem?,
    val impressions: List<Impression>,
    val errorUrls: List<String>,
    val creatives: List<Creative>,
)
