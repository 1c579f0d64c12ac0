/*
 * Builds a VAST model from an XML pull parser. readTag moves to the first VAST start tag. Each
 * read function then consumes exactly one element, from its start tag to its end tag, through
 * forEachChild, whose block must either read or skip every child. InLine and Wrapper share AdParts
 * for the ad system, impressions, errors and creatives, and icons and companions share
 * readResource. Elements with nothing usable return null, and the caller's let-add drops them.
 * Time and offset text goes through parseTimeMillis and parseOffset, which answer null on bad
 * input instead of throwing.
 */
package com.chartboost.heliumsdk.impl

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Reads a VAST document from a pull parser into a [VastTag]: its ads (InLine or Wrapper), their
 * impressions, errors and creatives (Linear with media files, trackers, clicks and icons;
 * CompanionAds). Answers null when the document holds no VAST element.
 */
internal object VastTagReader {

    /**
     * Passes over any prolog or other leading elements; only the first VAST element is read.
     */
    fun readTag(parser: XmlPullParser): VastTag? {
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "VAST") return readVast(parser)
        }
        // END_DOCUMENT came before any VAST start tag.
        return null
    }

    private fun readVast(parser: XmlPullParser): VastTag {
        val ads = mutableListOf<VastTagAd>()
        var error: String? = null
        // The error field is overwritten, so when there are several Error children the last one
        // wins.
        forEachChild(parser) { name ->
            when (name) {
                "Ad" -> readAd(parser)?.let(ads::add)
                "Error" -> error = readText(parser)
                else -> skip(parser)
            }
        }
        return VastTag(ads, error)
    }

    private fun readAd(parser: XmlPullParser): VastTagAd? {
        val id = parser.getAttributeValue(null, "id")
        // An attribute such as " 2 " gives 2; a missing or non-numeric value gives null rather
        // than an exception.
        val sequence = parser.getAttributeValue(null, "sequence")?.trim()?.toIntOrNull()
        var resolution: AdResolution? = null
        // Each InLine or Wrapper replaces the resolution set before it, and a Wrapper without a
        // URL sets it back to null.
        forEachChild(parser) { name ->
            when (name) {
                "InLine" -> resolution = AdResolution.Inline(readInline(parser))
                "Wrapper" -> resolution = readWrapper(parser)?.let { AdResolution.Wrapper(it) }
                else -> skip(parser)
            }
        }
        // An Ad with no usable InLine or Wrapper yields null, which readVast leaves out of its
        // list.
        return resolution?.let { VastTagAd(id, sequence, it) }
    }

    /** The parts that InLine and Wrapper share. */
    private class AdParts {
        var adSystem: AdSystem? = null
        val impressions = mutableListOf<Impression>()
        val errors = mutableListOf<String>()
        val creatives = mutableListOf<Creative>()

        /**
         * Returns true when it consumed the element and false when the caller must handle it; on
         * false the parser has not moved, so the caller can still read or skip the same start tag.
         */
        fun read(parser: XmlPullParser, name: String): Boolean {
            when (name) {
                "AdSystem" -> {
                    // Attributes are only available at the start tag, so they must be read before
                    // readText moves past it; the same order holds for every attribute read in
                    // this object.
                    val version = parser.getAttributeValue(null, "version")
                    adSystem = AdSystem(readText(parser), version)
                }
                "Impression" -> {
                    val id = parser.getAttributeValue(null, "id")
                    // Impressions with an empty URL are dropped, but the id may be null.
                    readText(parser).takeIf { it.isNotEmpty() }?.let { impressions += Impression(id, it) }
                }
                "Error" -> readText(parser).takeIf { it.isNotEmpty() }?.let(errors::add)
                "Creatives" -> forEachChild(parser) { child ->
                    if (child == "Creative") readCreative(parser)?.let(creatives::add) else skip(parser)
                }
                else -> return false
            }
            return true
        }
    }

    private fun readInline(parser: XmlPullParser): VastAd {
        val parts = AdParts()
        var title: String? = null
        var description: String? = null
        var advertiser: String? = null
        var pricing: Pricing? = null
        // AdParts is tried first, so its four element names never reach the when below. For
        // Pricing, the arguments are evaluated left to right, so model and currency are read
        // before readText leaves the start tag.
        forEachChild(parser) { name ->
            if (!parts.read(parser, name)) when (name) {
                "AdTitle" -> title = readText(parser)
                "Description" -> description = readText(parser)
                "Advertiser" -> advertiser = readText(parser)
                "Pricing" -> pricing = Pricing(
                    parser.getAttributeValue(null, "model"),
                    parser.getAttributeValue(null, "currency"),
                    readText(parser),
                )
                else -> skip(parser)
            }
        }
        return VastAd(parts.adSystem, title, description, advertiser, pricing, parts.impressions, parts.errors, parts.creatives)
    }

    private fun readWrapper(parser: XmlPullParser): VastAd2? {
        // toBooleanStrictOrNull accepts only exactly "true" or "false", so "TRUE" or "1" gives
        // null.
        val follow = parser.getAttributeValue(null, "followAdditionalWrappers")?.trim()?.toBooleanStrictOrNull()
        val parts = AdParts()
        var tagUrl: String? = null
        forEachChild(parser) { name ->
            if (!parts.read(parser, name)) when (name) {
                "VASTAdTagURI" -> tagUrl = readText(parser)
                else -> skip(parser)
            }
        }
        // A Wrapper with no non-empty VASTAdTagURI returns null, and readAd then has no resolution
        // from it.
        val url = tagUrl?.takeIf { it.isNotEmpty() } ?: return null
        return VastAd2(url, follow, parts.adSystem, parts.impressions, parts.errors, parts.creatives)
    }

    private fun readCreative(parser: XmlPullParser): Creative? {
        val id = parser.getAttributeValue(null, "id")
        val adId = parser.getAttributeValue(null, "adId")
        val sequence = parser.getAttributeValue(null, "sequence")?.trim()?.toIntOrNull()
        val apiFramework = parser.getAttributeValue(null, "apiFramework")
        // Linear and CompanionAds each set kind, so the later of the two wins.
        var kind: CreativeKind? = null
        forEachChild(parser) { name ->
            when (name) {
                "Linear" -> kind = CreativeKind.LinearKind(readLinear(parser))
                "CompanionAds" -> {
                    // An empty CompanionAds still gives a CompanionKind, with an empty list.
                    val companions = mutableListOf<Candidate>()
                    forEachChild(parser) { child ->
                        if (child == "Companion") readCompanion(parser)?.let(companions::add) else skip(parser)
                    }
                    kind = CreativeKind.CompanionKind(companions)
                }
                else -> skip(parser)
            }
        }
        // A Creative with neither Linear nor CompanionAds yields null and is dropped.
        return kind?.let { Creative(id, adId, sequence, apiFramework, it) }
    }

    private fun readLinear(parser: XmlPullParser): VastCreative2 {
        // For example, "00:00:05" gives TimeOffset(5000), "25%" gives PercentOffset(25), and a
        // missing attribute gives null.
        val skipOffset = parseOffset(parser.getAttributeValue(null, "skipoffset"))
        var duration: Long? = null
        var adParameters: AdParameters? = null
        val mediaFiles = mutableListOf<MediaFile>()
        val tracking = mutableListOf<TrackingItem>()
        var videoClicks: VideoClicks? = null
        val icons = mutableListOf<VastCompanionAd>()
        // Trackers are appended with +=, so several TrackingEvents blocks merge into one list.
        forEachChild(parser) { name ->
            when (name) {
                "Duration" -> duration = parseTimeMillis(readText(parser))
                "AdParameters" -> {
                    val encoded = parser.getAttributeValue(null, "xmlEncoded")?.trim()?.toBooleanStrictOrNull()
                    adParameters = AdParameters(readText(parser), encoded)
                }
                "MediaFiles" -> forEachChild(parser) { child ->
                    if (child == "MediaFile") readMediaFile(parser)?.let(mediaFiles::add) else skip(parser)
                }
                "TrackingEvents" -> tracking += readTracking(parser)
                "VideoClicks" -> videoClicks = readVideoClicks(parser)
                "Icons" -> forEachChild(parser) { child ->
                    if (child == "Icon") readIcon(parser)?.let(icons::add) else skip(parser)
                }
                else -> skip(parser)
            }
        }
        return VastCreative2(skipOffset, adParameters, duration, mediaFiles, tracking, videoClicks, icons)
    }

    private fun readMediaFile(parser: XmlPullParser): MediaFile? {
        // A local helper that gives null for a missing or non-numeric attribute.
        fun int(name: String) = parser.getAttributeValue(null, name)?.trim()?.toIntOrNull()
        // A missing type becomes "" rather than null.
        val type = parser.getAttributeValue(null, "type").orEmpty()
        val delivery = parser.getAttributeValue(null, "delivery")
        val apiFramework = parser.getAttributeValue(null, "apiFramework")
        val width = int("width")
        val height = int("height")
        val bitrate = int("bitrate")
        val minBitrate = int("minBitrate")
        val maxBitrate = int("maxBitrate")
        // Every attribute is read above before readText leaves the start tag; a MediaFile with
        // empty text returns null and is dropped.
        val url = readText(parser).takeIf { it.isNotEmpty() } ?: return null
        return MediaFile(url, type, delivery, apiFramework, width, height, bitrate, minBitrate, maxBitrate)
    }

    private fun readTracking(parser: XmlPullParser): List<TrackingItem> {
        val items = mutableListOf<TrackingItem>()
        forEachChild(parser) { name ->
            if (name == "Tracking") {
                // Unknown or missing event names map to Other, and the item is still kept when its
                // URL is non-empty.
                val event = trackingEventType(parser.getAttributeValue(null, "event"))
                val offset = parseOffset(parser.getAttributeValue(null, "offset"))
                readText(parser).takeIf { it.isNotEmpty() }?.let { items += TrackingItem(event, it, offset) }
            } else {
                skip(parser)
            }
        }
        return items
    }

    private fun readVideoClicks(parser: XmlPullParser): VideoClicks {
        var clickThrough: ClickUrl? = null
        val clickTracking = mutableListOf<ClickUrl>()
        val customClicks = mutableListOf<ClickUrl>()
        forEachChild(parser) { name ->
            val id = parser.getAttributeValue(null, "id")
            when (name) {
                "ClickThrough" -> clickThrough = readText(parser).takeIf { it.isNotEmpty() }?.let { ClickUrl(id, it) }
                "ClickTracking" -> readText(parser).takeIf { it.isNotEmpty() }?.let { clickTracking += ClickUrl(id, it) }
                "CustomClick" -> readText(parser).takeIf { it.isNotEmpty() }?.let { customClicks += ClickUrl(id, it) }
                else -> skip(parser)
            }
        }
        // Each ClickThrough overwrites the last, and an empty one resets it to null; the tracking
        // and custom clicks accumulate.
        return VideoClicks(clickThrough, clickTracking, customClicks)
    }

    private fun readIcon(parser: XmlPullParser): VastCompanionAd? {
        val program = parser.getAttributeValue(null, "program")
        val width = parser.getAttributeValue(null, "width")?.trim()?.toIntOrNull()
        val height = parser.getAttributeValue(null, "height")?.trim()?.toIntOrNull()
        val apiFramework = parser.getAttributeValue(null, "apiFramework")
        val offset = parseOffset(parser.getAttributeValue(null, "offset"))
        // An unparseable duration gives null, not an exception.
        val duration = parser.getAttributeValue(null, "duration")?.let(::parseTimeMillis)
        val resources = mutableListOf<MediaResource>()
        var clickThrough: String? = null
        val clickTracking = mutableListOf<String>()
        val viewTracking = mutableListOf<String>()
        // Resource elements are tried first through readResource, and the remaining names go to
        // the when.
        forEachChild(parser) { name ->
            if (!readResource(parser, name, resources)) when (name) {
                "IconClicks" -> forEachChild(parser) { child ->
                    when (child) {
                        "IconClickThrough" -> clickThrough = readText(parser)
                        "IconClickTracking" -> readText(parser).takeIf { it.isNotEmpty() }?.let(clickTracking::add)
                        else -> skip(parser)
                    }
                }
                "IconViewTracking" -> readText(parser).takeIf { it.isNotEmpty() }?.let(viewTracking::add)
                else -> skip(parser)
            }
        }
        // Only the first resource is kept, and an icon with no resource returns null.
        val resource = resources.firstOrNull() ?: return null
        // Click-tracking URLs are kept only together with a non-empty click-through; otherwise
        // clicks is null and they are not returned.
        val clicks = clickThrough?.takeIf { it.isNotEmpty() }?.let { ClickUrls(it, clickTracking) }
        return VastCompanionAd(program, width, height, apiFramework, offset, duration, clicks, viewTracking, resource)
    }

    /**
     * A companion is returned even with no resources or clicks, unlike an icon.
     */
    private fun readCompanion(parser: XmlPullParser): Candidate? {
        val width = parser.getAttributeValue(null, "width")?.trim()?.toIntOrNull()
        val height = parser.getAttributeValue(null, "height")?.trim()?.toIntOrNull()
        val apiFramework = parser.getAttributeValue(null, "apiFramework")
        val resources = mutableListOf<MediaResource>()
        var clickThrough: String? = null
        val clickTracking = mutableListOf<String>()
        val tracking = mutableListOf<TrackingItem>()
        forEachChild(parser) { name ->
            if (!readResource(parser, name, resources)) when (name) {
                "CompanionClickThrough" -> clickThrough = readText(parser)
                "CompanionClickTracking" -> readText(parser).takeIf { it.isNotEmpty() }?.let(clickTracking::add)
                "TrackingEvents" -> tracking += readTracking(parser)
                else -> skip(parser)
            }
        }
        val clicks = clickThrough?.takeIf { it.isNotEmpty() }?.let { ClickUrls(it, clickTracking) }
        return Candidate(width, height, apiFramework, resources, clicks, tracking)
    }

    /** Reads a StaticResource, IFrameResource or HTMLResource element into [resources]. */
    private fun readResource(parser: XmlPullParser, name: String, resources: MutableList<MediaResource>): Boolean {
        when (name) {
            "StaticResource" -> {
                // Matching is done after lowercasing: "image/PNG" gives IMAGE,
                // "application/x-javascript" gives JS, and a missing attribute ("") gives OTHER.
                val type = parser.getAttributeValue(null, "creativeType").orEmpty().lowercase()
                val creativeType = when {
                    type.startsWith("image/") -> CreativeType.IMAGE
                    type.endsWith("javascript") -> CreativeType.JS
                    else -> CreativeType.OTHER
                }
                readText(parser).takeIf { it.isNotEmpty() }?.let { resources += MediaResource.Static(StaticContent(it, creativeType)) }
            }
            "IFrameResource" -> readText(parser).takeIf { it.isNotEmpty() }?.let { resources += MediaResource.IFrame(it) }
            "HTMLResource" -> readText(parser).takeIf { it.isNotEmpty() }?.let { resources += MediaResource.Html(it) }
            else -> return false
        }
        return true
    }

    /**
     * The event name is trimmed but matched case-sensitively, so "Start" gives Other; null also
     * gives Other.
     */
    private fun trackingEventType(event: String?): TrackingEventType = when (event?.trim()) {
        "creativeView" -> TrackingEventType.CreativeView
        "start" -> TrackingEventType.Start
        "firstQuartile" -> TrackingEventType.FirstQuartile
        "midpoint" -> TrackingEventType.Midpoint
        "thirdQuartile" -> TrackingEventType.ThirdQuartile
        "complete" -> TrackingEventType.Complete
        "mute" -> TrackingEventType.Mute
        "unmute" -> TrackingEventType.UnMute
        "pause" -> TrackingEventType.Pause
        "resume" -> TrackingEventType.Resume
        "rewind" -> TrackingEventType.Rewind
        "skip" -> TrackingEventType.Skip
        "closeLinear" -> TrackingEventType.CloseLinear
        "progress" -> TrackingEventType.Progress
        else -> TrackingEventType.Other
    }

    /** `HH:MM:SS` or `HH:MM:SS.mmm` as milliseconds; null for anything else. */
    fun parseTimeMillis(value: String): Long? {
        // Minutes and seconds are not checked against 59. For example, "01:02:03.5" gives h=1,
        // m=2, s=3, ms="5".
        val match = Regex("""(\d+):(\d{1,2}):(\d{1,2})(?:\.(\d{1,3}))?""").matchEntire(value.trim()) ?: return null
        val (h, m, s, ms) = match.destructured
        // Padding turns "5" into "500", so the example gives ((1*60+2)*60+3)*1000+500 = 3723500;
        // with no fraction the group is "", which pads to "000" and adds 0.
        return ((h.toLong() * 60 + m.toLong()) * 60 + s.toLong()) * 1000 + (ms.padEnd(3, '0').toLongOrNull() ?: 0)
    }

    /** A time (`HH:MM:SS.mmm`) or a percent (`n%`) offset; null for anything else. */
    fun parseOffset(value: String?): OffsetType? {
        val text = value?.trim() ?: return null
        // "50%" gives PercentOffset(50), while "50.5%" or "%" gives null; the percent is not
        // range-checked.
        if (text.endsWith("%")) return text.dropLast(1).trim().toIntOrNull()?.let { OffsetType.PercentOffset(it) }
        // Anything without % must parse as a time, or the result is null.
        return parseTimeMillis(text)?.let { OffsetType.TimeOffset(it) }
    }

    /** Calls [block] with each child element's name; the block reads or skips the whole element. */
    private inline fun forEachChild(parser: XmlPullParser, block: (String) -> Unit) {
        // Must be called with the parser on the parent's start tag. An END_TAG at this same depth
        // is the parent's own end tag, so the loop returns there and leaves the parser on it.
        val depth = parser.depth
        while (true) {
            when (parser.next()) {
                // A truncated document throws instead of looping forever.
                XmlPullParser.END_DOCUMENT -> throw XmlPullParserException("Unexpected end of document")
                XmlPullParser.END_TAG -> if (parser.depth == depth) return
                // Text, comments and other events between children are ignored.
                XmlPullParser.START_TAG -> block(parser.name)
            }
        }
    }

    /**
     * nextText needs the parser on a start tag and leaves it on the matching end tag; an empty
     * element gives "".
     */
    private fun readText(parser: XmlPullParser): String = parser.nextText().trim()

    /**
     * Needs the parser on a start tag and consumes the element with all its children.
     */
    private fun skip(parser: XmlPullParser) = XmlAttributeParser.skip(parser)
}
