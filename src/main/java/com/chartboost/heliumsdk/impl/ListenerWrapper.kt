package com.chartboost.heliumsdk.impl

import com.moloco.sdk.internal.ortb.model.l
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAdError

/** Sends the SDK's event URLs of a bid. */
interface SdkEventUrlTracker {
    fun track(url: String, adNetworkName: String? = null, error: MolocoAdError? = null)
}

/** Sends each event URL once online, as the VAST trackers go (`getInstance`). */
class HttpSdkEventUrlTracker(private val sink: TrackingSink = getInstance()) : SdkEventUrlTracker {
    override fun track(url: String, adNetworkName: String?, error: MolocoAdError?) = sink.sendUrls(listOf(url))
}

object ListenerWrapper {
    /** A load listener that first sends the bid's load event URL that [provideSdkEvents] gives, then tells [listener]. */
    fun wrap(listener: AdLoad.Listener?, provideSdkEvents: () -> l?): AdLoad.Listener =
        AdLoadListenerWrapper(listener, provideSdkEvents, HttpSdkEventUrlTracker())
}

/** How long a bid's ad may take to load: `AdLoadFactoryKt`'s `timeoutDuration`, 10 s (that file waits for the ad caps' database). */
internal fun adLoadTimeout(): Long = 10_000L
