/*
 * Holds click and view tracking URL lists and sends each list through the TrackingSink at most
 * once. After a send the list is set to null, so later fireClick or fireView calls do nothing. A
 * null list passed to the constructor disables that event from the start.
 */
package com.chartboost.heliumsdk.impl

class ClickViewTrackers(click: List<String>?, view: List<String>?,
    private val vastTracker: TrackingSink = getInstance()
) {
    private var clickUrls = click
    private var viewUrls = view

    /**
     * CLICK TRACKING
     */

    fun fireClick(contentPlayHead: Int?, assetUri: String?) {
        if (clickUrls != null) {
            vastTracker.sendUrls(
                clickUrls ?: return,
                null,
                contentPlayHead,
                assetUri
            )
            clickUrls = null
        }
    }

    /**
     * VIEW TRACKING
     */

    fun fireView(contentPlayHead: Int?, assetUri: String?) {
        if (viewUrls != null) {
            vastTracker.sendUrls(
                viewUrls ?: return,
                null,
                contentPlayHead,
                assetUri
            )
            viewUrls = null
        }
    }
}
