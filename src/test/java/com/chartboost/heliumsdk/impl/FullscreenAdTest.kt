/*
 * Drives full-screen and banner video ads end to end under Robolectric with native graphics. A
 * MockWebServer answers every request with the body "mp4"; a bid JSON wraps inline VAST markup
 * whose impression and media file point at that server, and load waits for the ad and registers
 * each cached file with ShadowMediaPlayer as 30 seconds long. Shown screens are built from the
 * intent the host activity started, and their Compose controls are found through semantics nodes
 * and clicked by running their OnClick action. pass moves both the main looper's clock and real
 * time in 100 ms steps, and the listener records its callbacks in heard in order.
 */
package com.chartboost.heliumsdk.impl

import android.os.Looper
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import kotlinx.serialization.json.Json
import com.moloco.sdk.internal.ortb.model.i
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.util.concurrent.TimeUnit

/** A fullscreen ad: a bid with VAST markup loaded, then shown in its activity to a listener. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FullscreenAdTest {
    /**
     * Every path gets the same body, so the impression, video and show-event requests all succeed;
     * the tests tell them apart by path.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = MockResponse().setBody("mp4")
        }
        start()
    }
    /**
     * The host activity that ads start their screens from; shadowOf(activity).nextStartedActivity
     * later gives the screen's intent.
     */
    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
    private val heard = mutableListOf<String>()
    /**
     * One object serves both listener interfaces, so full-screen and banner tests share heard;
     * failures are recorded by their error type's name.
     */
    private val listener = object : InterstitialAdShowListener, BannerAdShowListener {
        override fun onAdShowSuccess(molocoAd: MolocoAd) { heard += "shown" }
        override fun onAdShowFailed(molocoAdError: MolocoAdError) { heard += molocoAdError.errorType.name }
        override fun onAdClicked(molocoAd: MolocoAd) { heard += "clicked" }
        override fun onAdHidden(molocoAd: MolocoAd) { heard += "hidden" }
    }

    @After
    fun tearDown() {
        // Idles after stopping the server so main-thread work still queued runs here.
        server.shutdown()
        idle()
    }

    /**
     * Builds an OpenRTB-style response with one bid whose adm is VAST 4.0: a 30-second linear
     * creative with a one-second skip offset, one progressive MP4 on the local server and a
     * click-through; ext carries the options each test varies.
     */
    private fun bidJson(ext: JSONObject) = JSONObject().put("seatbid", JSONArray().put(JSONObject().put("bid", JSONArray().put(
        JSONObject().put("adm", """<VAST version="4.0"><Ad><InLine><AdSystem>S</AdSystem><Impression>${server.url("/imp")}</Impression><Creatives><Creative><Linear skipoffset="00:00:01">
            <Duration>00:00:30</Duration><MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="640" height="360">${server.url("/video")}</MediaFile></MediaFiles>
            <VideoClicks><ClickThrough>http://localhost/landing</ClickThrough></VideoClicks></Linear></Creative></Creatives></InLine></Ad></VAST>""")
            .put("ext", ext),
    )))).toString()

    /** Loads [json] into [ad], registering its cached video with the player. */
    private fun load(ad: (String, AdLoad.Listener) -> Unit, json: String) {
        // Holds the loaded ad or the error type, and stays null until a callback arrives.
        var loaded: Any? = null
        ad(json, object : AdLoad.Listener {
            override fun onAdLoadSuccess(molocoAd: MolocoAd) { loaded = molocoAd }
            override fun onAdLoadFailed(molocoAdError: MolocoAdError) { loaded = molocoAdError.errorType }
        })
        // Polls up to 200 times, 50 ms apart, about 10 s in all, idling the main looper each time.
        repeat(200) { if (loaded == null) { idle(); Thread.sleep(50) } }
        // If loading failed, the comparison fails with the error type's class.
        assertEquals(MolocoAd::class, loaded!!::class)
        // Each file under the cache dir is registered as 30000 ms of media, so the shadow player
        // can prepare the downloaded video.
        activity.cacheDir.walk().filter { it.isFile }.forEach {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.absolutePath), ShadowMediaPlayer.MediaInfo(30000, 0))
        }
    }

    private fun idle() {
        // Flushes Compose snapshot changes first, so the work they schedule runs in the same idle.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets [millis] pass on the looper's clock and on the real one (Compose's effects' delays). */
    private fun pass(millis: Long) {
        // pass(1500), for example, makes 15 steps; a remainder under 100 ms is dropped.
        repeat((millis / 100).toInt()) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        idle()
    }

    private fun SemanticsNode.click() {
        // Runs the node's click action directly instead of dispatching a touch, then idles so its
        // effects land.
        config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun aLoadedBidShowsItsScreenTheListenerHearsShownClickedHiddenAndItsEndIsNoticed() {
        val sent = mutableListOf<String>()
        // The request object only records URLs, so the completion notice can be checked without a
        // network call.
        val ad = FullscreenAdController<AdShowListener>(activity, "placement", object : PersistentHttpRequest {
            override fun send(url: String) { sent += url }
        }) { AdFormatOptions(VastConfig(), WebRenderer(0), WebRenderer(0)) }
        // Shown before any load, so the listener's first entry is AD_IS_NOT_LOADED.
        ad.show(listener)
        idle()

        // The completion options ask for a notice to the given URL both on completion and on skip.
        load(ad::load, bidJson(JSONObject().put("player", JSONObject().put("completion", JSONObject().put("on_complete", true).put("on_skip", true).put("url", "http://localhost/done")))))

        ad.show(listener)
        idle()
        // Builds the screen from the intent the controller started through the host activity.
        val screen = Robolectric.buildActivity(VastActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val view = screen.get().findViewById<View>(android.R.id.content)!!
        // Fullscreen: no title bar over the ad's buttons.
        assertNull(screen.get().actionBar)
        pass(500)
        // The VAST's impression goes out once, when the ad is displayed (not again with the click-through below).
        fun impressions() = generateSequence { server.takeRequest(1, TimeUnit.SECONDS)?.path }.count { it == "/imp" }
        assertEquals(1, impressions())
        // Shown again while displaying, which adds AD_IS_ALREADY_DISPLAYING.
        ad.show(listener)
        idle()

        // The one clickable node with neither a content description nor text is clicked, which
        // gives the listener's "clicked" entry.
        nodes(view).single {
            SemanticsActions.OnClick in it.config && SemanticsProperties.ContentDescription !in it.config && SemanticsProperties.Text !in it.config
        }.click()
        // The skip countdown ends after its second; on the ad's last creative the skip button closes.
        pass(1500)
        nodes(view).first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Close") }.click()
        idle()
        assertEquals(listOf("AD_IS_NOT_LOADED", "shown", "AD_IS_ALREADY_DISPLAYING", "clicked", "hidden"), heard)
        // The bid's completion notice goes out on the skipped end, as its on_skip asks.
        assertEquals(listOf("http://localhost/done"), sent)
        // Drains the requests made since the first count; none of them may be the impression.
        assertEquals(0, impressions())
        screen.pause().stop().destroy()
    }

    private fun place(horizontal: String, vertical: String) = JSONObject().put("horizontal_alignment", horizontal)
        .put("vertical_alignment", vertical).put("padding", 4).put("background_color", "#80000000")

    @Test
    fun anInterstitialDrawsTheControlsOfItsBidsPlayerOptionsAndSendsItsShowEvent() {
        val player = JSONObject()
            .put("skip_button", place("End", "Top").put("delay_seconds", 1).put("size", 30))
            .put("close_button", place("End", "Top").put("delay_seconds", 0).put("size", 30))
            .put("mute_button", place("Start", "Top").put("start_muted", true))
            .put("cta_button", place("End", "Bottom").put("text_color", "#FFFFFFFF").put("text", "Install"))
        // An interstitial made through the public factory, loaded with the player options above
        // and a show_success event URL.
        val ad = createInterstitialAd(activity, "placement")
        load(ad::load, bidJson(JSONObject().put("player", player).put("sdk_events", JSONObject().put("show_success", server.url("/shown").toString()))))

        ad.show(listener)
        idle()
        val screen = Robolectric.buildActivity(VastActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val view = screen.get().findViewById<View>(android.R.id.content)!!
        pass(300)
        // The video starts muted, as the mute button's model says (the default model's starts with sound), and the CTA has the model's text.
        assertEquals(1, nodes(view).count { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Unmute") })
        // The CTA is found by the text the model gave it.
        nodes(view).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Install" }.click()
        // The VAST has no skip offset: the skip button's model allows the skip after its one second.
        pass(1500)
        nodes(view).first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Close") }.click()
        idle()
        assertEquals(listOf("shown", "clicked", "hidden"), heard)
        // Takes requests until the first one that is not the video download; it must be the show
        // event.
        assertEquals("/shown", generateSequence { server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS) }.first { it.path != "/video" }.path)
        screen.pause().stop().destroy()
    }

    @Test
    fun thePlayerOptionsFallBackToTheDefaultModelAndARewardedAdKeepsTheVastsSkip() {
        // Options from no player model, which gives the default model's values.
        val defaults = AdResponseMapper(null).getVastOptions()
        assertEquals(listOf(false, true, 5, 5), listOf(defaults.startMuted, defaults.overrideSkipEnabled, defaults.overrideSkipEnabledDelaySeconds, defaults.closeDelaySeconds))
        // Without a skip button the VAST's own skip stands; the completion's flags ask the store to open at either end.
        val vast = buildRewardedOptions(Json.decodeFromString<i>("""{"completion": {"on_complete": true, "on_skip": true}}"""), false).getVastOptions()
        assertEquals(listOf(null, 0, true, true), listOf(vast.overrideSkipEnabled, vast.overrideSkipEnabledDelaySeconds, vast.autoStoreOnSkip, vast.autoStoreOnComplete))
        // defaultRewardedOptions(true) sets overrideSkipEnabled to false, where the default model
        // sets it true.
        assertEquals(false, defaultRewardedOptions(true).getVastOptions().overrideSkipEnabled)
    }

    @Test
    fun aBannerShowsItsVideoInlineOnceOnScreenWithoutTheFullscreenControls() {
        // With verifyBannerVisible set, nothing is reported shown until the banner is on screen,
        // as the empty heard after loading shows.
        val banner = createBanner(activity, "banner", verifyBannerVisible = true)
        banner.adShowListener = listener
        val player = JSONObject().put("cta_button", place("End", "Bottom").put("text_color", "#FFFFFFFF").put("text", "Install"))
        load(banner::load, bidJson(JSONObject().put("player", player)))
        pass(500)
        assertEquals(emptyList<String>(), heard)

        // Attaching the banner to the activity is what lets it report "shown".
        activity.setContentView(banner)
        pass(500)
        assertEquals(listOf("shown"), heard)
        // The video plays in the banner with its mute button; a banner shows no CTA, though the options have one.
        val controls = nodes(banner).mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription) ?: it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.toString() }
        assertEquals(listOf("Mute"), controls)
        banner.destroy()
    }
}
