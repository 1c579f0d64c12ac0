package com.chartboost.heliumsdk.impl

/**
 * Value object for containing the click-through and tracking urls
 *
 * @param clickThroughUrl - The url opened when the ad is clicked
 * @param clickTrackingUrls - The urls used to track the click
 */
public class ClickUrls(
    public val clickThroughUrl: String,
    public val clickTrackingUrls: List<String>
)
