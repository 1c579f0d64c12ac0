/*
 * Fires VAST linear tracking URLs through a TrackingSink as playback advances. The init block
 * turns creativeView and start into time events at offset 0. It turns the quartiles and complete
 * into percent events from 25 to 100, and each progress entry into the list that matches its
 * offset type. It then sorts both lists ascending. trackProgress walks each list from a saved
 * index, so each scheduled URL is sent at most once.
 */
package com.chartboost.heliumsdk.impl

internal class TrackingEvents(
    click: List<String>?,
    creativeView: List<String>?,
    start: List<String>?,
    firstQuartile: List<String>?,
    midpoint: List<String>?,
    thirdQuartile: List<String>?,
    complete: List<String>?,
    private val mute: List<String>?,
    private val unMute: List<String>?,
    private val pause: List<String>?,
    private val resume: List<String>?,
    private val rewind: List<String>?,
    private val skip: List<String>?,
    closeLinear: List<String>?,
    progress: List<UrlOffset>?,
    private val vastTracker: TrackingSink = getInstance(),
) {

    /**
     * Mutable so sendClick can clear it after the first send; later clicks then send nothing.
     */
    private var click: List<String>? = click
    private var closeLinear: List<String>? = closeLinear

    // Events that should fire on a certain time offset from the start of the video
    // Sorted by offset ascending
    private val timeOffsetEvents = ArrayList<TimeOffsetEvent>()

    // Events that should fire on a certain percent offset from the start of the video
    // Sorted by offset ascending
    private val percentEvents = ArrayList<PercentEvent>()

    /**
     * Count of events already sent from the front of each sorted list. These counts only increase,
     * so seeking backwards never sends an event again.
     */
    private var percentIndex = 0
    private var timeIndex = 0

    init {
        creativeView?.forEach {
            timeOffsetEvents += TimeOffsetEvent(it, 0)
        }

        start?.forEach {
            timeOffsetEvents += TimeOffsetEvent(it, 0)
        }

        firstQuartile?.forEach {
            percentEvents += PercentEvent(it, 25)
        }

        midpoint?.forEach {
            percentEvents += PercentEvent(it, 50)
        }

        thirdQuartile?.forEach {
            percentEvents += PercentEvent(it, 75)
        }

        complete?.forEach {
            percentEvents += PercentEvent(it, 100)
        }

        // A time offset is converted to Int so trackProgress can compare it directly with
        // positionMillis.
        progress?.forEach {
            when (val offset = it.offset) {
                is OffsetType.TimeOffset -> {
                    timeOffsetEvents += TimeOffsetEvent(it.url, offset.time.toInt())
                }
                is OffsetType.PercentOffset -> {
                    percentEvents += PercentEvent(it.url, offset.percent)
                }
            }
        }

        // sortWith is stable, so events with equal offsets keep their insertion order, such as
        // creativeView before start at offset 0.
        if (timeOffsetEvents.size > 1) {
            timeOffsetEvents.sortWith(TimeOffsetComparator())
        }
        if (percentEvents.size > 1) {
            percentEvents.sortWith(PercentComparator())
        }
    }

    fun sendClick(contentPlayHead: Int?, assetUri: String?) {
        click?.let {
            vastTracker.sendUrls(it, null, contentPlayHead, assetUri)
            click = null
        }
    }

    fun trackProgress(assetUri: String?, positionMillis: Int, durationMillis: Int) {
        val playHead = positionMillis
        // For example, 15000 of 60000 ms gives 25.0, which reaches firstQuartile. A durationMillis
        // of zero makes the ratio infinite for a positive position, which fires all remaining
        // percent events. At position zero it makes the ratio NaN, which fires none.
        val percent = positionMillis.toDouble() / durationMillis * 100
        val pSubList: List<PercentEvent> = percentEvents.subList(percentIndex, percentEvents.size)
        // The list is sorted ascending, so takeWhile stops at the first event beyond the current
        // percent and leaves it and every later event for a later call.
        val pEvents = pSubList.takeWhile { it.offset <= percent }
        vastTracker.sendUrls(pEvents.map { it.url }, null, playHead, assetUri)
        percentIndex += pEvents.size

        val subList: List<TimeOffsetEvent> = timeOffsetEvents.subList(timeIndex, timeOffsetEvents.size)
        // Time events are compared with the raw playhead, so events at offset 0 fire on the first
        // call with a non-negative position.
        val tEvents = subList.takeWhile { it.offset <= playHead }
        vastTracker.sendUrls(tEvents.map { it.url }, null, playHead, assetUri)
        timeIndex += tEvents.size
    }

    /**
     * Unlike sendClick, this and the following send methods keep their list, so each call sends
     * the same URLs again.
     */
    fun sendUnMute(contentPlayHead: Int?, assetUri: String?) {
        unMute?.let {
            vastTracker.sendUrls(it, null, contentPlayHead, assetUri)
        }
    }

    fun sendMute(contentPlayHead: Int?, assetUri: String?) {
        mute?.let {
            vastTracker.sendUrls(it, null, contentPlayHead, assetUri)
        }
    }

    fun sendRewind(contentPlayHead: Int?, assetUri: String?) {
        rewind?.let {
            vastTracker.sendUrls(it, null, contentPlayHead, assetUri)
        }
    }

    fun sendPause(contentPlayHead: Int?, assetUri: String?) {
        pause?.let {
            vastTracker.sendUrls(it, null, contentPlayHead, assetUri)
        }
    }

    fun sendResume(contentPlayHead: Int?, assetUri: String?) {
        resume?.let {
            vastTracker.sendUrls(it, null, contentPlayHead, assetUri)
        }
    }

    fun sendSkip(contentPlayHead: Int?, assetUri: String?) {
        skip?.let {
            vastTracker.sendUrls(it, null, contentPlayHead, assetUri)
        }
    }

    companion object {
        /**
         * Maps each LinearTracking list to the constructor parameter of the same name and leaves
         * vastTracker at its default getInstance().
         */
        fun from(linearTracking: LinearTracking): TrackingEvents {
            return TrackingEvents(
                click = linearTracking.click,
                creativeView = linearTracking.creativeView,
                start = linearTracking.start,
                firstQuartile = linearTracking.firstQuartile,
                midpoint = linearTracking.midpoint,
                thirdQuartile = linearTracking.thirdQuartile,
                complete = linearTracking.complete,
                mute = linearTracking.mute,
                unMute = linearTracking.unMute,
                pause = linearTracking.pause,
                resume = linearTracking.resume,
                rewind = linearTracking.rewind,
                skip = linearTracking.skip,
                closeLinear = linearTracking.closeLinear,
                progress = linearTracking.progress,
            )
        }
    }
}
