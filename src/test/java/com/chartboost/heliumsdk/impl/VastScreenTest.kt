/*
 * Tests the Compose VAST UI over a VideoAdPresenter built directly from a resolved linear
 * creative. The view from vastViewFactory or from VastActivity is shown, time is advanced with
 * pass, and the UI is inspected through its semantics nodes and child views. presenter writes a
 * small file to the cache that ShadowMediaPlayer reports as 30 s long, so playback, countdowns and
 * progress advance as the looper clock moves. Tests that need tracking point its URLs at a
 * MockWebServer and compare the received paths sorted. The plain web-view screen from
 * showAdWebView is checked last for its close countdown.
 */
package com.chartboost.heliumsdk.impl

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.BaseWebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import java.time.Duration

/** The VAST screen in Compose over a presenter of a resolved ad, with a 30 s video that Robolectric's player plays. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VastScreenTest {
    /**
     * The controller is kept so tearDown can pause, stop and destroy the activity.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get()

    /**
     * The screen goes, and with it its effects: Compose's main dispatcher is made once for all tests, and
     * a dispatch still pending when the looper is reset for the next test would hold it up.
     */
    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        idle()
    }
    /**
     * Receives every URL the presenter's open callback is given.
     */
    private val opened = mutableListOf<String>()

    /**
     * By default all fifteen tracking lists are empty, so nothing is sent.
     */
    private fun presenter(companion: Boolean, tracking: LinearTracking = LinearTracking(
        emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
        emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
    )): VideoAdPresenter {
        val video = File(activity.cacheDir, "video.mp4").apply { writeText("mp4") }
        // The player reads only the path, and reports 30000 ms for it; the "mp4" bytes are just
        // content for the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.absolutePath), ShadowMediaPlayer.MediaInfo(30000, 0))
        val none = emptyList<String>()
        // A skip offset of 5000 ms: after 1 s the countdown shows 4, and after 2 s it shows 3.
        val linear = LinearCreative(OffsetType.TimeOffset(5000), video, "http://localhost/video.mp4", "http://localhost/landing", tracking, null)
        // A 300 by 250 HTML end card, included only when companion is true.
        val endCard = VastCompanionAdResult(MediaResource.Html("<p>end card</p>"), 300, 250, null, none, none)
        return VideoAdPresenter(
            VastAdState(VastLinearProgress(linear, 0, true), if (companion) endCard else null, VastTrackerState(null, null, null, null), true),
            { opened += it }, activity, null, 0, false, false, closeDelaySeconds = 1,
        )
    }

    private fun show(presenter: VideoAdPresenter): View {
        val view = vastViewFactory()(activity, presenter)
        // The view becomes the content before show, and the idle afterwards runs the first
        // composition.
        activity.setContentView(view)
        presenter.show()
        idle()
        return view
    }

    /**
     * Runs the looper's due work. Compose's snapshot changes are applied here as its test rule does:
     * its applier started on the first test's looper, which later tests' loopers don't run.
     */
    private fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets [millis] pass on the looper's clock (the player's) and on the real one (Compose's effects' delays). */
    private fun pass(millis: Long) {
        var left = millis
        // A remainder under 100 still takes a full step: 250 runs three steps of 100 ms.
        while (left > 0) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
            left -= 100
        }
        // The player's progress is read every 250 ms of real time.
        Thread.sleep(300)
        idle()
    }

    /** The semantics of every composition in [view], nested ones too. */

    private fun SemanticsNode.click() {
        // Idling after the action lets the resulting state change render before the next lookup.
        config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Flattens every node's Text list into plain strings.
     */
    private fun List<SemanticsNode>.texts() = flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun List<SemanticsNode>.described(description: String) =
        firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description) }

    @Test
    fun theScreenShowsTheVideoMuteSkipCountdownProgressAndCta() {
        val view = show(presenter(companion = false))
        pass(1000)

        // A TextureView means a video surface is on screen.
        assertTrue(views(view).any { it is TextureView })
        val nodes = nodes(view)
        assertNotNull(nodes.described("Unmute"))
        // "4" is the skip countdown: the 5 s offset minus the 1 s passed.
        assertTrue(nodes.texts().toString(), nodes.texts().containsAll(listOf("4", "Learn more")))
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null })

        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Drawing depends on the native graphics mode set on the class; the PNG is only checked to
        // be non-empty.
        view.draw(Canvas(bitmap))
        val png = File("target/vast-screen.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(png.length() > 0)
    }

    @Test
    fun inItsActivityTheSkipButtonCountsDownThenSkipsToTheHtmlEndCardWhoseCloseAndBackWaitForTheDelay() {
        val presenter = presenter(companion = true)
        val events = mutableListOf<PresenterEvent>()
        // Collected on Main, so events arrive as the looper is idled.
        presenter.events.onEach { events += it }.launchIn(CoroutineScope(Dispatchers.Main))
        VastActivity.show(activity, presenter)
        // VastActivity.show only starts an intent, so the screen is built from it.
        val screen = Robolectric.buildActivity(VastActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val view = screen.get().findViewById<View>(android.R.id.content)!!
        idle()
        pass(2000)
        // 2 s into a 5 s offset, the skip countdown reads 3.
        assertTrue(nodes(view).texts().toString(), nodes(view).texts().contains("3"))
        // 3.5 s more, 5.5 s in all, passes the offset, so Skip is available.
        pass(3500)
        nodes(view).described("Skip")!!.click()
        // With a companion present, skipping moves to the companion step instead of closing.
        assertTrue(presenter.adState.value is ScreenViewModelContract.Step.CompanionStep)
        val endCard = views(view).filterIsInstance<BaseWebView>().single()
        assertEquals("<p>end card</p>", shadowOf(endCard).lastLoadData.data)

        // The close button counts its second; until then back is refused.
        assertTrue(nodes(view).texts().contains("1"))
        assertTrue(nodes(view).described("Close") == null)
        screen.get().onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(!screen.get().isFinishing)
        // 1.5 s passes the 1 s close delay, so Close appears and back is accepted.
        pass(1500)
        assertNotNull(nodes(view).described("Close"))
        screen.get().onBackPressedDispatcher.onBackPressed()
        idle()
        // The display-started events are filtered out, leaving Skip from the button and Dismiss
        // from back.
        assertEquals(listOf(PresenterEvent.Skip, PresenterEvent.Dismiss), events.filter { it != PresenterEvent.LinearDisplayStarted && it != PresenterEvent.CompanionDisplayStarted })
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
    }

    @Test
    fun aVideoClickOpensTheClickThroughAndTracksOnceAndMuteToggles() {
        val server = MockWebServer()
        val none = emptyList<String>()
        val tracking = LinearTracking(
            listOf(server.url("/click").toString()), none, none, none, none, none, none, listOf(server.url("/mute").toString()),
            listOf(server.url("/unmute").toString()), none, none, none, none, none, emptyList(),
        )
        val presenter = presenter(companion = false, tracking = tracking)
        val view = show(presenter)
        pass(500)
        // The video surface is the only node that is clickable and has neither description nor
        // text; single fails if there are more.
        val video = nodes(view).single {
            SemanticsActions.OnClick in it.config && SemanticsProperties.ContentDescription !in it.config && SemanticsProperties.Text !in it.config
        }
        video.click()
        video.click()
        // Each click opens the landing URL, although the click tracker fires only once.
        assertEquals(listOf("http://localhost/landing", "http://localhost/landing"), opened)

        // The ad starts muted, so the control reads Unmute, and clicking it clears muted.
        nodes(view).described("Unmute")!!.click()
        val muted = (presenter.adState.value as ScreenViewModelContract.Step.LinearStep).viewModel.muted
        assertEquals(false, muted.value)
        nodes(view).described("Mute")!!.click()
        assertEquals(true, muted.value)
        // takeRequest returns null after 1 s with nothing new, which ends the sequence, so every
        // request made so far is gathered.
        val paths = generateSequence { server.takeRequest(1, TimeUnit.SECONDS)?.path }.toList()
        assertEquals(listOf("/click", "/mute", "/unmute"), paths.sorted())
        server.shutdown()
    }

    @Test
    fun thePlaysStartAndEndAreNotTrackedAsResumeAndPause() {
        val server = MockWebServer()
        val none = emptyList<String>()
        fun url(path: String) = listOf(server.url(path).toString())
        // URLs are set for /start, /complete, /pause and /resume only; a play that starts and runs
        // to its end must hit only start and complete.
        val tracking = LinearTracking(none, none, url("/start"), none, none, none, url("/complete"), none, none,
            url("/pause"), url("/resume"), none, none, none, emptyList())
        val presenter = presenter(companion = false, tracking = tracking)
        // A 1 s video: it starts and plays to its end.
        val video = File(activity.cacheDir, "video.mp4")
        // Registered after presenter() registered the same path as 30000 ms; this 1000 ms entry is
        // the one the test relies on.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.absolutePath), ShadowMediaPlayer.MediaInfo(1000, 0))
        show(presenter)
        // 1.5 s plays the 1 s video past its end.
        pass(1500)
        val paths = generateSequence { server.takeRequest(1, TimeUnit.SECONDS)?.path }.toList()
        assertEquals(listOf("/complete", "/start"), paths.sorted())
        server.shutdown()
    }

    @Test
    fun theWebViewScreenClosesOnlyAfterItsCountdown() {
        var closed = 0
        // The countdown starts at 1, and the lambda counts each close.
        activity.setContent { activity.showAdWebView(WebView(activity), 1000, { closed++ }) }
        idle()
        val view = activity.findViewById<View>(android.R.id.content)!!
        assertTrue(nodes(view).texts().contains("1"))
        activity.onBackPressedDispatcher.onBackPressed()
        // Back during the countdown doesn't close.
        assertEquals(0, closed)
        pass(1500)
        activity.onBackPressedDispatcher.onBackPressed()
        // After the countdown, back closes once, and Close closes again: each calls the lambda.
        assertEquals(1, closed)
        nodes(view).described("Close")!!.click()
        assertEquals(2, closed)
    }
}
