package com.chartboost.heliumsdk.impl

/**
 * The tracking lists may be empty. durationMillis and offset are null when the creative gives
 * none.
 */
class VastCreative(
	val resource: MediaResource, val width: Int, val height: Int, /**
	 * The URL to open when the creative is clicked
	 */
	val clickThroughUrl: String?, /**
	 * URLs to send click tracking events to
	 */
	val clickTracking: List<String>, /**
	 * URLs to call when the creative has been viewed
	 */
	val viewTracking: List<String>, /**
	 * The duration of the creative, in milliseconds
	 */
	val duration: Long?, /**
	 * Optional time offset of the creative
	 */
	val offset: OffsetType?,
)
