/*
 * Groups a VAST linear creative with its optional companion result and the impression and error
 * tracking string lists.
 */
package com.chartboost.heliumsdk.impl

class VastLinearAd(
    val linear: LinearCreative,
    val companion: VastCompanionAdResult?,
    val impressionTracking: List<String>,
    val errorTracking: List<String>
) {}
