package com.chartboost.heliumsdk.impl

class VastLinearAd(
    val linear: LinearCreative,
    val companion: CompanionAds?,
    val impressionTracking: List<String>,
    val errorTracking: List<String>
) {}
