package com.chartboost.heliumsdk.impl

import java.io.File

/** A parsed VAST document: its ads and its own Error URL. */
class VastTag(val ads: List<VastTagAd>, val errorUrls: String?)

/** One `<Ad>`: an inline ad or a wrapper pointing at another VAST document. */
class VastTagAd(val id: String?, val sequence: Int?, val resolution: AdResolution)

sealed class AdResolution {
    class Inline(val value: VastAd) : AdResolution()
    class Wrapper(val value: VastAd2) : AdResolution()
}

class AdSystem(val name: String?, val version: String?)

class Pricing(val model: String?, val currency: String?, val value: String?)

class Impression(val id: String?, val url: String)

class AdParameters(val value: String, val xmlEncoded: Boolean?)

class Creative(val id: String?, val adId: String?, val sequence: Int?, val apiFramework: String?, val kind: CreativeKind)

sealed class CreativeKind {
    class LinearKind(val linear: VastCreative2) : CreativeKind()
    class CompanionKind(val companions: List<Candidate>) : CreativeKind()
}

/** A `<Companion>` of a CompanionAds creative. */
class Candidate(
    val width: Int?,
    val height: Int?,
    val apiFramework: String?,
    val resources: List<MediaResource>,
    val clicks: ClickUrls?,
    val trackingUrls: List<TrackingItem>,
)

/** A `<MediaFile>` of a Linear creative. */
class MediaFile(
    val url: String,
    val type: String,
    val delivery: String?,
    val apiFramework: String?,
    val width: Int?,
    val height: Int?,
    val bitrate: Int?,
    val minBitrate: Int?,
    val maxBitrate: Int?,
) {
    fun isVideo(): Boolean = type.startsWith("video/", ignoreCase = true)
}

enum class CreativeType { IMAGE, JS, OTHER }

class StaticContent(val url: String, val creativeType: CreativeType)

/** A companion's or icon's resource: a static file, an iframe address or inline HTML. */
sealed class MediaResource {
    class Static(val content: StaticContent) : MediaResource()
    class IFrame(val url: String) : MediaResource()
    class Html(val html: String) : MediaResource()
}

/** A skip, icon or tracking offset: milliseconds from the start, or a percent of the duration. */
sealed class OffsetType {
    class TimeOffset(val time: Long) : OffsetType()
    class PercentOffset(val percent: Int) : OffsetType()
}

enum class TrackingEventType {
    CreativeView, Start, FirstQuartile, Midpoint, ThirdQuartile, Complete, Mute, UnMute, Pause, Resume,
    Rewind, Skip, CloseLinear, Progress, Other
}

class TrackingItem(val eventType: TrackingEventType, val url: String, val offset: OffsetType?)

class ClickUrl(val id: String?, val url: String)

class VideoClicks(val clickThrough: ClickUrl?, val clickTracking: List<ClickUrl>, val customClicks: List<ClickUrl>)

/** The tracking URLs of the linear creative that is shown, by event. */
class LinearTracking(
    val click: List<String>,
    val creativeView: List<String>,
    val start: List<String>,
    val firstQuartile: List<String>,
    val midpoint: List<String>,
    val thirdQuartile: List<String>,
    val complete: List<String>,
    val mute: List<String>,
    val unMute: List<String>,
    val pause: List<String>,
    val resume: List<String>,
    val rewind: List<String>,
    val skip: List<String>,
    val closeLinear: List<String>,
    val progress: List<UrlOffset>,
)

/** The linear creative chosen: its downloaded media file, trackers and icon. */
data class LinearCreative(
    val skipOffset: OffsetType?,
    val file: File,
    val mediaUrl: String,
    val clickThrough: String?,
    val events: LinearTracking,
    val companion: VastCreative?,
)

/** The companion chosen for the end card. */
class VastCompanionAdResult(
    val resource: MediaResource,
    val width: Int,
    val height: Int,
    val clickThrough: String?,
    val clickTracking: List<String>,
    val impressionTracking: List<String>,
)

/** VAST's error codes, which fill `[ERRORCODE]` in the error URLs. */
enum class VastError(val code: Int) {
    XmlParsing(100),
    Wrapper(300),
    WrapperTimeout(301),
    WrapperLimit(302),
    WrapperNoAds(303),
    Linear(400),
    LinearFileNotFound(401),
    LinearNotSupportedMedia(403),
    Companion(600),
}

sealed class VastResult<out T, out E> {
    class Success<T>(val value: T) : VastResult<T, Nothing>()
    class Failure<E>(val value: E) : VastResult<Nothing, E>()
}

interface VastParser {
    suspend fun parse(vastXml: String): VastResult<VastTag, String>
}

/** Sends tracking URLs with their macros filled; [HttpUrlSender] is the one that goes over HTTP. */
interface TrackingSink {
    fun sendUrls(urls: List<String>, error: VastError? = null, contentPlayheadMillis: Int? = null, assetUri: String? = null)
}

class TimeOffsetEvent(val url: String, val offset: Int)

class PercentEvent(val url: String, val offset: Int)

class VastTrackerState(
    val impressionUrls: List<String>?,
    val errorUrls: List<String>?,
    val startUrls: List<String>?,
    val completeUrls: List<String>?,
)

class ScreenMetrics(
    val width: Int,
    val height: Int,
    val widthDp: Int,
    val heightDp: Int,
    val densityDpi: Int,
    val density: Float,
)

fun interface ScreenMetricsSource {
    suspend operator fun invoke(): ScreenMetrics
}

object DensityUtils {
    fun pxToDp(px: Int, density: Float): Int = if (density == 0f) 0 else (px / density).toInt()
}
