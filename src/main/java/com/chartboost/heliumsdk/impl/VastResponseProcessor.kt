/*
 * Turns ad markup into a playable linear ad. It parses the VAST document and follows wrapper ads
 * by fetching each wrapper's tag URL, recursing until an inline ad is reached. There it picks a
 * linear creative, downloads its media file and merges in tracking, clicks, icons and companions
 * gathered from the wrappers. Chain state travels down the recursion in immutable
 * WrapperChainParams copies: depth, visited URLs, the follow flag and the accumulated data.
 * Failures send the accumulated error URLs through the tracking sink and yield null.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext

/**
 * Resolves VAST markup into a linear ad, following wrapper chains and downloading the chosen media file.
 */
internal class VastResponseProcessor(
    private val parseVast: VastParser,
    private val mediaCacheRepository: MediaCacheRepository,
    private val vastTracker: TrackingSink,
    private val connectionStatusService: ConnectionStatusService,
    private val httpClient: HttpClient,
    private val screenService: ScreenMetricsSource,
) : AdMarkupLoader {

    /**
     * State carried from one wrapper to the next; a null instance stands for the top-level
     * document. usedVastAdTagUrls stops a chain from fetching the same tag twice.
     * followAdditionalWrappers comes from the previous wrapper and decides whether another wrapper
     * may be followed.
     */
    private data class WrapperChainParams(
        val wrapperDepth: Int,
        val usedVastAdTagUrls: Set<String>,
        val followAdditionalWrappers: Boolean,
        val aggregatedWrapperChainData: AggregatedWrapperChainAdData,
    )

    /**
     * Data accumulated across the wrapper chain in chain order, outermost first.
     * creativesPerWrapper holds one list per wrapper, so the inline step can still tell which
     * wrapper a creative came from.
     */
    private data class AggregatedWrapperChainAdData(
        val impressions: List<Impression>,
        val errorUrls: List<String>,
        val creativesPerWrapper: List<List<Creative>>,
    )

    /**
     * Built by aggregateWrapperChainData from AggregatedWrapperChainAdData. Tracking and click
     * URLs are flattened across wrappers, while icons and companions stay grouped per wrapper so
     * resolveInlineAd can search them from the innermost wrapper outward.
     */
    private class AggregatedWrapperData(
        val linearTrackingList: List<TrackingItem>,
        val videoClicks: VideoClicks?,
        val iconsPerWrapper: List<List<VastCompanionAd>>,
        val companionsPerWrapper: List<List<Candidate>>,
    )

    override suspend fun loadMarkup(adm: String): VastLinearAd? {
        val vastTag = when (val vastResult = parseVast.parse(adm)) {
            is VastResult.Success -> vastResult.value
            is VastResult.Failure -> {
                // No error URLs are known before the top-level markup parses, so this failure is
                // not reported anywhere.
                return null
            }
        }

        /**
         * The timeout value and the screen metrics are computed once here and passed unchanged
         * through every level of the chain.
         */
        return withContext(Dispatchers.Default) {
            // resolveTimeoutSeconds gives 2.0 when offline or the status is unknown and 10.0
            // otherwise. That number is what the media-file comparator receives as its target file
            // size.
            val mobileTimeOut = resolveTimeoutSeconds()
            val screenSize = screenService()

            resolveVastWrapperChain(
                vast = vastTag,
                wrapperChainParams = null,
                targetLinearFileSizeInMegabytes = mobileTimeOut,
                screenData = screenSize,
            )
        }
    }
    private suspend fun resolveVastWrapperChain(
        vast: VastTag,
        wrapperChainParams: WrapperChainParams?,
        targetLinearFileSizeInMegabytes: Double,
        screenData: ScreenMetrics,
    ): VastLinearAd? {
        // The document's errorUrls value is appended as a single item after the URLs collected
        // from outer wrappers. It is skipped when null.
        val vastErrorUrls = addToList(wrapperChainParams?.aggregatedWrapperChainData?.errorUrls, vast.errorUrls)

        if (vast.ads.isEmpty()) {
            // Inside a chain an empty document is reported as WrapperNoAds. At the top level the
            // error is null, but any collected URLs are still sent.
            val vastError = wrapperChainParams?.let { VastError.WrapperNoAds }
            reportError(vastErrorUrls, vastError)
            return null
        }

        // Re-packs the chain data with this document's error URLs added, so nested wrappers and
        // the inline ad report to them too. At the top level parameters stays null.
        val parameters = wrapperChainParams?.copy(
            aggregatedWrapperChainData = AggregatedWrapperChainAdData(
                impressions = wrapperChainParams.aggregatedWrapperChainData.impressions,
                errorUrls = vastErrorUrls,
                creativesPerWrapper = wrapperChainParams.aggregatedWrapperChainData.creativesPerWrapper,
            ),
        )

        // Only ads without a sequence or with sequence 0 or 1 are tried, with null sorting first.
        // For example, sequences [2, null, 1, 0] become [null, 0, 1]. Because the flow is lazy,
        // ads are resolved one by one and the first non-null result stops the search, so later
        // wrappers are never fetched.
        return vast.ads
            .filter { adRes -> adRes.sequence == null || adRes.sequence in 0..1 }
            .sortedBy { adRes -> adRes.sequence }
            .asFlow()
            .mapNotNull { ad ->
                when (val resolution = ad.resolution) {
                    is AdResolution.Wrapper -> {
                        // At the top level parameters is null, so resolveWrapper starts this
                        // wrapper at depth 0.
                        resolveWrapper(resolution.value, parameters, targetLinearFileSizeInMegabytes, screenData)
                    }

                    is AdResolution.Inline -> {
                        // aggregated is null when the inline ad sits directly in the top-level
                        // document, and no wrapper data is merged in that case.
                        resolveInlineAd(
                            inline = resolution.value,
                            aggregated = parameters?.aggregatedWrapperChainData,
                            targetLinearFileSizeInMegabytes = targetLinearFileSizeInMegabytes,
                            screenData = screenData
                        )
                    }
                }
            }.firstOrNull()
    }

    private suspend fun resolveWrapper(
        wrapper: VastAd2,
        wrapperChainParams: WrapperChainParams?,
        targetLinearFileSizeInMegabytes: Double,
        screenData: ScreenMetrics,
    ): VastLinearAd? {
        // The top-level wrapper gets depth 0 and each nested one adds 1. With the check below,
        // depths 0 through 4 are fetched, so a sixth wrapper in a row is rejected.
        val newWrapperDepth = wrapperChainParams?.wrapperDepth?.plus(1) ?: 0
        val prevAdData = wrapperChainParams?.aggregatedWrapperChainData
        val errorUrls = concatLists(prevAdData?.errorUrls, wrapper.errorUrls)

        // Wrapper chains deeper than four levels are rejected.
        if (newWrapperDepth > 4) {
            reportError(errorUrls, VastError.WrapperLimit)
            return null
        }

        // A tag URL already visited in this chain would loop forever. Both that case and an
        // explicit ban from the previous wrapper are reported with the same WrapperLimit code. At
        // the top level neither condition can hold.
        val alreadyUsed = wrapperChainParams?.usedVastAdTagUrls?.contains(wrapper.vastAdTagUrl) == true
        val disallowedToFollow = wrapperChainParams?.followAdditionalWrappers == false

        if (alreadyUsed || disallowedToFollow) {
            reportError(errorUrls, VastError.WrapperLimit)
            return null
        }

        // fetchWrappedVast reports its own failures, so this line only stops here.
        val wrapperVastTag = fetchWrappedVast(wrapper, errorUrls) ?: return null
        // A null followAdditionalWrappers counts as allowed; only an explicit false blocks the
        // next wrapper. Impressions and creatives are appended after those of outer wrappers.
        val newChainParams = WrapperChainParams(
            wrapperDepth = newWrapperDepth,
            usedVastAdTagUrls = addToSet(wrapperChainParams?.usedVastAdTagUrls, wrapper.vastAdTagUrl),
            followAdditionalWrappers = wrapper.followAdditionalWrappers != false,
            aggregatedWrapperChainData = AggregatedWrapperChainAdData(
                impressions = concatLists(prevAdData?.impressions, wrapper.impressions),
                errorUrls = errorUrls,
                creativesPerWrapper = concatLists(prevAdData?.creativesPerWrapper, listOf(wrapper.creatives)),
            ),
        )
        return resolveVastWrapperChain(wrapperVastTag, newChainParams, targetLinearFileSizeInMegabytes, screenData)
    }

    private suspend fun resolveInlineAd(
        inline: VastAd,
        aggregated: AggregatedWrapperChainAdData?,
        targetLinearFileSizeInMegabytes: Double,
        screenData: ScreenMetrics,
    ): VastLinearAd? {
        var linearCreative: LinearCreative? = null
        var companionAd: VastCompanionAdResult? = null
        // Error URLs from every wrapper come first, then the inline ad's own.
        val errorUrls = concatLists(aggregated?.errorUrls, inline.errorUrls)
        if (inline.creatives.isEmpty()) {
            reportError(errorUrls, VastError.Linear)
            return null
        }
        // Lazy, so wrapper data is aggregated only once a linear creative is actually being
        // resolved. It is shared by the loop and the fallbacks below.
        val aggregatedData by lazy { aggregateWrapperChainData(aggregated) }

        // Creatives are scanned in document order, skipping those with an API framework. The loop
        // keeps the first linear creative that resolves and the first companion group that yields
        // a result, and stops once both are found. If one linear creative's media all fails, a
        // later linear creative is still tried.
        for (creative in inline.creatives) {
            if (linearCreative != null && companionAd != null) break
            if (creative.hasApiFramework()) continue

            if (linearCreative == null && creative.kind is CreativeKind.LinearKind) {
                linearCreative = resolveLinearCreative(
                    linear = creative.kind.linear,
                    wrapperLinearTrackingList = aggregatedData.linearTrackingList,
                    wrapperVideoClicks = aggregatedData.videoClicks,
                    aggregatedErrorUrls = errorUrls,
                    targetLinearFileSizeInMegabytes = targetLinearFileSizeInMegabytes,
                    adDurationMillis = creative.kind.linear.durationMillis,
                    screenData = screenData,
                )
            }
            if (companionAd == null && creative.kind is CreativeKind.CompanionKind) {
                // selectBestCompanion may return null, for example when every candidate lacks
                // resources. In that case a later companion creative gets its chance.
                companionAd = creative.kind.companions.selectBestCompanion(screenData)
            }
        }
        if (linearCreative == null) {
            reportError(errorUrls, VastError.Linear)
            return null
        }
        // When the inline linear creative has no usable icon, the best icon is taken from the
        // wrappers, checking the innermost first. For chain [W0, W1], W1's icons are ranked before
        // W0's.
        val inlineLinearCreative = linearCreative.takeIf { linear -> linear.companion != null } ?: linearCreative.copy(
            companion = aggregatedData.iconsPerWrapper.asReversed().asSequence()
                .mapNotNull { icons -> icons.selectBestIcon() }
                .firstOrNull()
        )
        // An inline companion wins. Otherwise wrapper companion groups are ranked from the
        // innermost wrapper outward, and the first one that yields a result is used.
        val wrappedCompanionAsInline = companionAd ?: aggregatedData.companionsPerWrapper.asReversed().asSequence()
            .mapNotNull { creatives -> creatives.selectBestCompanion(screenData) }
            .firstOrNull()

        // Wrapper impressions come before the inline ad's, and all of them are reported as plain
        // URLs.
        val impressionTrackingList = concatLists(aggregated?.impressions, inline.impressions)

        return VastLinearAd(
            linear = inlineLinearCreative,
            companion = wrappedCompanionAsInline,
            impressionTracking = impressionTrackingList.map(Impression::url),
            errorTracking = errorUrls,
        )
    }

    /**
     * Drops icons that declare an API framework, ranks the rest with the companion comparator and
     * converts the top one. Missing width or height become 0, and an empty list gives null.
     */
    private fun List<VastCompanionAd>.selectBestIcon(): VastCreative? {
        val rankedIcons = filterNot { it.hasApiFramework() }
            .sortedWith(getCompanionAdComparator())
            .firstOrNull()

        return rankedIcons?.run {
            VastCreative(
                resource = resource,
                width = widthPx ?: 0,
                height = heightPx ?: 0,
                offset = offset,
                clickThroughUrl = clicks?.clickThroughUrl,
                clickTracking = clicks?.clickTrackingUrls.orEmpty(),
                viewTracking = viewTrackingUrlList,
                duration = durationMillis,
            )
        }
    }

    /**
     * Candidates with an API framework or no resources are dropped and the rest are ranked against
     * the screen size. For the winner, the resource with the best type rank is used; first()
     * cannot throw because resource-less candidates were removed.
     */
    private fun List<Candidate>.selectBestCompanion(screenData: ScreenMetrics): VastCompanionAdResult? = run {
        val bestCreativeResource = this
            .filterNot { candidate -> candidate.hasApiFramework() || candidate.resources.isEmpty() }
            .sortedWith(createCreativeComparator(screenData.width, screenData.height))
            .firstOrNull()

        bestCreativeResource
    }?.let { best ->
        val bestResource = best.resources.sortedWith(getTypeRankComparator()).first()
        VastCompanionAdResult(
            resource = bestResource,
            width = best.width ?: 0,
            height = best.height ?: 0,
            clickThrough = best.clicks?.clickThroughUrl,
            clickTracking = best.clicks?.clickTrackingUrls.orEmpty(),
            impressionTracking = best.trackingUrls.map { it.url }
        )
    }

    private suspend fun resolveLinearCreative(
        linear: VastCreative2,
        wrapperLinearTrackingList: List<TrackingItem>,
        wrapperVideoClicks: VideoClicks?,
        aggregatedErrorUrls: List<String>,
        targetLinearFileSizeInMegabytes: Double,
        adDurationMillis: Long?,
        screenData: ScreenMetrics,
    ): LinearCreative? {
        // Keeps only video media files with no API framework whose lowercased MIME type is mp4,
        // 3gpp or webm. They are ranked by closeness to the target size, the ad duration and the
        // screen dimensions.
        val sortedFiles = linear.mediaFiles
            .filter { mediaFile -> !mediaFile.hasApiFramework() && mediaFile.isVideo() && isVideoMimeType(mediaFile.type) }
            .sortedWith(
                createMediaFileComparator(
                    targetFileSizeInMegabytes = targetLinearFileSizeInMegabytes,
                    adDurationMillis = adDurationMillis,
                    targetWidthPx = screenData.width,
                    targetHeightPx = screenData.height,
                )
            )

        if (sortedFiles.isEmpty()) {
            reportError(aggregatedErrorUrls, VastError.LinearNotSupportedMedia)
            return null
        }

        // Downloads are attempted in ranked order until one succeeds. Each failed download sends
        // its own LinearFileNotFound report. If every download fails, null is returned with no
        // further report.
        val (mediaFile, file) = sortedFiles.asFlow().mapNotNull { candidateFile ->
            val downloadResult = mediaCacheRepository.download(candidateFile.url)
            if (downloadResult is MediaCacheRepository.Result.Success) {
                candidateFile to downloadResult.file
            } else {
                reportError(aggregatedErrorUrls, VastError.LinearFileNotFound)
                null
            }
        }.firstOrNull() ?: return null

        val clickThrough = linear.videoClicks?.clickThrough?.url

        // The inline creative's tracking comes first, followed by tracking gathered from the
        // wrappers.
        val linearTrackingList = concatLists(linear.trackingList, wrapperLinearTrackingList)
        // Click-through comes from the inline creative only; wrappers contribute only
        // click-tracking and custom-click URLs.
        val combinedVideoClicks = VideoClicks(
            clickThrough = linear.videoClicks?.clickThrough,
            clickTracking = concatLists(linear.videoClicks?.clickTracking, wrapperVideoClicks?.clickTracking),
            customClicks = concatLists(linear.videoClicks?.customClicks, wrapperVideoClicks?.customClicks),
        )

        // The icon here comes from the inline creative alone; resolveInlineAd falls back to
        // wrapper icons when it is null.
        return LinearCreative(
            skipOffset = linear.skipOffset,
            file = file,
            mediaUrl = mediaFile.url,
            clickThrough = clickThrough,
            events = buildTrackingEvents(linearTrackingList, combinedVideoClicks),
            companion = linear.icons.selectBestIcon(),
        )
    }

    // Collects linear tracking, video clicks, icons and companions from the creatives of each wrapper in the chain,
    // keeping icons and companions grouped per wrapper.
    private fun aggregateWrapperChainData(aggregatedWrapperChainData: AggregatedWrapperChainAdData?): AggregatedWrapperData {
        val wrappedLinearTrackingList = mutableListOf<TrackingItem>()
        val wrappedVideoClicksClickTracking = mutableListOf<ClickUrl>()
        val wrappedVideoClicksCustomClicks = mutableListOf<ClickUrl>()
        val wrappedIconsListPerWrapper = mutableListOf<List<VastCompanionAd>>()
        val wrappedCompanionListPerWrapper = mutableListOf<List<Candidate>>()

        aggregatedWrapperChainData?.run {
            // Each wrapper adds exactly one entry, possibly empty, to both per-wrapper lists. This
            // keeps their positions matching chain order, which the reversed searches in
            // resolveInlineAd depend on.
            creativesPerWrapper.forEach { wrappedCreativesList: List<Creative> ->
                val iconsList = mutableListOf<VastCompanionAd>()
                val companionList = mutableListOf<Candidate>()
                wrappedCreativesList
                    .filterNot { wrappedCreative -> wrappedCreative.hasApiFramework() }
                    .forEach { wrappedCreative: Creative ->
                        when (val kind = wrappedCreative.kind) {
                            is CreativeKind.LinearKind -> {
                                wrappedLinearTrackingList.addAll(kind.linear.trackingList)
                                kind.linear.videoClicks?.run {
                                    wrappedVideoClicksClickTracking.addAll(clickTracking)
                                    wrappedVideoClicksCustomClicks.addAll(customClicks)
                                }
                                iconsList.addAll(kind.linear.icons)
                            }

                            is CreativeKind.CompanionKind -> companionList.addAll(kind.companions)
                        }
                    }
                wrappedIconsListPerWrapper.add(iconsList)
                wrappedCompanionListPerWrapper.add(companionList)
            }
        }

        // videoClicks is never null here, and its clickThrough stays null because wrapper
        // click-throughs are not used.
        return AggregatedWrapperData(
            linearTrackingList = wrappedLinearTrackingList,
            videoClicks = VideoClicks(
                clickThrough = null,
                clickTracking = wrappedVideoClicksClickTracking,
                customClicks = wrappedVideoClicksCustomClicks
            ),
            iconsPerWrapper = wrappedIconsListPerWrapper,
            companionsPerWrapper = wrappedCompanionListPerWrapper,
        )
    }

    private suspend fun fetchWrappedVast(
        wrapper: VastAd2,
        vastErrorUrls: List<String>,
    ): VastTag? {
        val response = try {
            // Any non-cancellation exception thrown by the status check is caught below and
            // reported as VastError.Wrapper, like a failed request.
            connectionStatusService.check()
            httpClient.get(wrapper.vastAdTagUrl) {
                // Each wrapper fetch is limited to 5000 ms. Exceeding it is reported as
                // WrapperTimeout rather than as a generic wrapper error.
                timeout { requestTimeoutMillis = 5000L }
            }.bodyAsText()
        } catch (e: HttpRequestTimeoutException) {
            reportError(vastErrorUrls, VastError.WrapperTimeout)
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            reportError(vastErrorUrls, VastError.Wrapper)
            null
        } ?: return null

        // Wrapper responses that fail to parse are reported as XmlParsing.
        return when (val vastTag = parseVast.parse(response)) {
            is VastResult.Success -> {
                vastTag.value
            }
            is VastResult.Failure -> {
                reportError(vastErrorUrls, VastError.XmlParsing)
                null
            }
        }
    }

    private suspend fun resolveTimeoutSeconds(): Double {
        // A null connection status is treated the same as offline.
        val isOffline = connectionStatusService.status()?.isOffline ?: true
        return if (isOffline) 2.0 else 10.0
    }

    /**
     * error may be null, as for an empty top-level document; the URLs are passed to the tracker as
     * given.
     */
    private fun reportError(
        errorUrls: List<String>,
        error: VastError?,
    ) {
        vastTracker.sendUrls(
            urls = errorUrls,
            error = error,
        )
    }

    private companion object {
        private fun Map<TrackingEventType, List<TrackingItem>>.urlsForEvent(eventType: TrackingEventType): List<String> {
            return this[eventType]?.map(TrackingItem::url).orEmpty()
        }

        private fun VideoClicks?.videoClickUrls(): List<String> {
            return this?.clickTracking?.map(ClickUrl::url) ?: emptyList()
        }

        /**
         * Progress trackers without an offset are dropped, because UrlOffset needs one.
         */
        private fun Map<TrackingEventType, List<TrackingItem>>.progressTrackers(): List<UrlOffset> {
            return this[TrackingEventType.Progress]?.mapNotNull {
                it.offset?.let { offset -> UrlOffset(it.url, offset) }
            } ?: emptyList()
        }

        /**
         * Returns a new set, leaving the input unchanged, and a null item is not added. For
         * example, addToSet(null, "u") gives {"u"}.
         */
        private fun <T> addToSet(set: Set<T>?, item: T?): MutableSet<T> {
            val newSet = mutableSetOf<T>()
            set?.let { newSet.addAll(it) }
            item?.let { newSet.add(it) }
            return newSet
        }

        /**
         * Null inputs count as empty and the result is a fresh list. For example,
         * concatLists(null, [a]) gives [a], and concatLists(null, null) gives an empty list.
         */
        private fun <T> concatLists(a: List<T>?, items: List<T>?): List<T> {
            return mutableListOf<T>().apply {
                a?.let { addAll(it) }
                items?.let { addAll(it) }
            }
        }

        // Appends a single item when present, otherwise returns the list as is.
        private fun <T> addToList(list: List<T>?, item: T?): List<T> {
            if (item != null) {
                return concatLists(list, listOf(item))
            }
            return list.orEmpty()
        }

        /**
         * A blank apiFramework counts as none, so only a non-blank value excludes a media file,
         * icon, creative or candidate.
         */
        private fun MediaFile.hasApiFramework(): Boolean = !apiFramework.isNullOrBlank()

        private fun VastCompanionAd.hasApiFramework(): Boolean = !apiFramework.isNullOrBlank()

        private fun Creative.hasApiFramework(): Boolean = !apiFramework.isNullOrBlank()

        private fun Candidate.hasApiFramework(): Boolean = !apiFramework.isNullOrBlank()

        /**
         * The type must match exactly after lowercasing, so "Video/MP4" passes but "video/mp4;
         * codecs=avc1" does not.
         */
        private fun isVideoMimeType(type: String): Boolean =
            type.lowercase() in listOf("video/mp4", "video/3gpp", "video/webm")

        private fun buildTrackingEvents(
            trackingList: List<TrackingItem>,
            videoClicks: VideoClicks?,
        ): LinearTracking {
            // Groups URLs by event type while keeping their order within each type. Event types
            // not listed below are ignored.
            val trackingMap = trackingList.groupBy { trackingItem -> trackingItem.eventType }

            return LinearTracking(
                click = videoClicks.videoClickUrls(),
                creativeView = trackingMap.urlsForEvent(TrackingEventType.CreativeView),
                start = trackingMap.urlsForEvent(TrackingEventType.Start),
                firstQuartile = trackingMap.urlsForEvent(TrackingEventType.FirstQuartile),
                midpoint = trackingMap.urlsForEvent(TrackingEventType.Midpoint),
                thirdQuartile = trackingMap.urlsForEvent(TrackingEventType.ThirdQuartile),
                complete = trackingMap.urlsForEvent(TrackingEventType.Complete),
                mute = trackingMap.urlsForEvent(TrackingEventType.Mute),
                unMute = trackingMap.urlsForEvent(TrackingEventType.UnMute),
                pause = trackingMap.urlsForEvent(TrackingEventType.Pause),
                resume = trackingMap.urlsForEvent(TrackingEventType.Resume),
                rewind = trackingMap.urlsForEvent(TrackingEventType.Rewind),
                skip = trackingMap.urlsForEvent(TrackingEventType.Skip),
                closeLinear = trackingMap.urlsForEvent(TrackingEventType.CloseLinear),
                progress = trackingMap.progressTrackers()
            )
        }
    }
}
