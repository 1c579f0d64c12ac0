/*
 * Holds one companion ad's size, timing, click, tracking and resource values as read-only
 * constructor properties.
 */
package com.chartboost.heliumsdk.impl

/**
 * Only viewTrackingUrlList and resource are non-null; every other property may be null.
 */
public class VastCompanionAd(
    private val program: String?,
    public val widthPx: Int?,
    public val heightPx: Int?,
    public val apiFramework: String?,
    public val offset: OffsetType?,
    public val durationMillis: Long?,
    public val clicks: ClickUrls?,
    public val viewTrackingUrlList: List<String>,
    public val resource: MediaResource,
) {

}
