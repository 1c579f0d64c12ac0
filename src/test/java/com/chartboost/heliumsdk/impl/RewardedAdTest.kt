/*
 * Runs a rewarded ad end to end under Robolectric. A bid whose adm is inline VAST, with a media
 * file served by a local MockWebServer, is loaded through RewardedInterstitialAdWrapper over a
 * FullscreenAdController, then shown, and the VastActivity it starts is built from the host's next
 * started intent. Loading, playback and the close countdown advance only when idle or pass pumps
 * Compose's snapshot notifications and the main looper. Every listener callback appends one word
 * to a single list, so the last assertion checks both which events fired and their order.
 */
package com.chartboost.heliumsdk.impl

import android.os.Looper
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** A rewarded ad: loaded from a bid with VAST markup, shown, closed; the user is rewarded once it hides. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RewardedAdTest {
    /**
     * Every request gets the body "mp4", whatever its path, so the media file download succeeds.
     * Only the file's existence matters, because its playback length comes from the
     * ShadowMediaPlayer media info registered after loading.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = MockResponse().setBody("mp4")
        }
        start()
    }
    /**
     * Host activity that the controller starts the fullscreen screen from; its started intents are
     * read back through shadowOf.
     */
    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()

    @After
    fun tearDown() {
        server.shutdown()
        // Drains main-looper work still queued once the server has stopped.
        idle()
    }

    private fun idle() {
        // Pending snapshot writes must be applied before the looper runs, otherwise the
        // recompositions they trigger are never posted.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun pass(millis: Long) {
        // Advances in 100 ms steps on both the looper clock and real time, and truncates to whole
        // steps: 1500 gives 15 steps, while 50 gives none and only idles.
        repeat((millis / 100).toInt()) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        idle()
    }

    @Test
    fun aShownRewardedAdReportsItsVideoStartedAndCompletedAndRewardsBeforeItHides() {
        val heard = mutableListOf<String>()
        val listener = object : RewardedInterstitialAdShowListener {
            override fun onAdShowSuccess(molocoAd: MolocoAd) { heard += "shown" }
            override fun onAdShowFailed(molocoAdError: MolocoAdError) { heard += molocoAdError.errorType.name }
            override fun onAdClicked(molocoAd: MolocoAd) { heard += "clicked" }
            override fun onAdHidden(molocoAd: MolocoAd) { heard += "hidden" }
            override fun onRewardedVideoStarted(molocoAd: MolocoAd) { heard += "started" }
            override fun onRewardedVideoCompleted(molocoAd: MolocoAd) { heard += "completed" }
            override fun onUserRewarded(molocoAd: MolocoAd) { heard += "rewarded" }
        }
        val ad = RewardedInterstitialAdWrapper(FullscreenAdController<RewardedInterstitialAdShowListener>(activity, "placement", object : PersistentHttpRequest {
            // Tracking URLs are dropped here, so no tracking request reaches the mock server.
            override fun send(url: String) {}
        }) { AdFormatOptions(VastConfig(), WebRenderer(0), WebRenderer(0)) }, "placement")
        // One linear creative lasting 30 s, skippable after 1 s, with a single progressive MP4
        // from the mock server.
        val bidJson = JSONObject().put("seatbid", JSONArray().put(JSONObject().put("bid", JSONArray().put(JSONObject().put("adm",
            """<VAST version="4.0"><Ad><InLine><AdSystem>S</AdSystem><Creatives><Creative><Linear skipoffset="00:00:01"><Duration>00:00:30</Duration>
            <MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="640" height="360">${server.url("/video")}</MediaFile></MediaFiles>
            </Linear></Creative></Creatives></InLine></Ad></VAST>"""))))).toString()

        var loaded: Any? = null
        ad.load(bidJson, object : AdLoad.Listener {
            override fun onAdLoadSuccess(molocoAd: MolocoAd) { loaded = molocoAd }
            override fun onAdLoadFailed(molocoAdError: MolocoAdError) { loaded = molocoAdError.errorType }
        })
        // Polls up to 200 times at 50 ms, about 10 s, for either load callback, idling each time.
        // Once loaded is set, the remaining iterations do nothing.
        repeat(200) { if (loaded == null) { idle(); Thread.sleep(50) } }
        assertEquals(true, ad.isLoaded())
        // Each file that loading left under cacheDir is registered as 30000 ms long, so the
        // shadowed player can prepare and play it.
        activity.cacheDir.walk().filter { it.isFile }.forEach {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.absolutePath), ShadowMediaPlayer.MediaInfo(30000, 0))
        }

        ad.show(listener)
        idle()
        // show only starts an intent, and Robolectric doesn't launch it, so the screen is built
        // from that intent here.
        val screen = Robolectric.buildActivity(VastActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val view = screen.get().findViewById<View>(android.R.id.content)!!
        // 1.5 s is past the 1 s skip offset in the markup, so a Close control can be found.
        pass(1500)
        nodes(view).first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Close") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The reward comes after completed and before hidden, even though Close is clicked 1.5 s
        // into a 30 s video.
        assertEquals(listOf("shown", "started", "completed", "rewarded", "hidden"), heard)
        screen.pause().stop().destroy()
    }
}
