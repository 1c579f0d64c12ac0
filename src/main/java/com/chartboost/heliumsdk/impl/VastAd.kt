/*
 * Holds parsed VAST ad data, and only impressions, error URLs and creatives are public.
 */
package com.chartboost.heliumsdk.impl

class VastAd(
    private val adSystem: AdSystem?,
    private val adTitle: String?,
    private val description: String?,
    private val advertiser: String?,
    private val pricing: Pricing?,
    val impressions: List<Impression>,
    val errorUrls: List<String>,
    val creatives: List<Creative>
)
