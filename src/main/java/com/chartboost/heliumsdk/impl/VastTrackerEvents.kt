/*
 * Sends VAST tracking URLs, taken from a VastTrackerState at construction, through a TrackingSink.
 * The start, complete and impression lists are set to null after they are sent, so each fires at
 * most once per instance. The error URLs are kept and sent again on every sendError call.
 */
package com.chartboost.heliumsdk.impl

internal class VastTrackerEvents(adVastTrackerState: VastTrackerState, private val vastTracker: TrackingSink = getInstance()) {

    private var startUrls = adVastTrackerState.startUrls
    private var completeUrls = adVastTrackerState.completeUrls
    private val errorUrls = adVastTrackerState.errorUrls
    private var impressionUrls = adVastTrackerState.impressionUrls

    fun sendImpressions(contentPlayHead: Int?, assetUri: String?) {
        impressionUrls?.let {
            vastTracker.sendUrls(it, null, contentPlayHead, assetUri)
            impressionUrls = null
        }
    }

    fun sendComplete() {
        completeUrls?.let {
            vastTracker.sendUrls(it)
            completeUrls = null
        }
    }

    /**
     * Returns true only on the call that actually sent the start URLs, and false once they are
     * spent or were null.
     */
    fun sendStart(): Boolean {
        startUrls?.let {
            vastTracker.sendUrls(it)
            startUrls = null
            return true
        }
        return false
    }

    fun sendError(error: VastError?) {
        errorUrls?.let {
            vastTracker.sendUrls(it, error)
        }
    }
}
