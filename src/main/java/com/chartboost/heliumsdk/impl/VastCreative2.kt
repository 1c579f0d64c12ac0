/*
 * Holds a VAST creative's skip offset, duration in milliseconds, media files, tracking items,
 * video clicks and icons.
 */
package com.chartboost.heliumsdk.impl

public class VastCreative2(
	public val skipOffset: OffsetType?,
	private val adParameters: AdParameters?,
	public val durationMillis: Long?,
	public val mediaFiles: List<MediaFile>,
	public val trackingList: List<TrackingItem>,
	public val videoClicks: VideoClicks?,
	public val icons: List<VastCompanionAd>
)
