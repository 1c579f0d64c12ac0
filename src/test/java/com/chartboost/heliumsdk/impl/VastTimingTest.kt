/*
 * Drives LinearVideoPresenter and VideoAdPresenter with a hand-built 30 s creative on
 * Robolectric's main looper. progress builds the creative, with a skip tracker and landing page on
 * the local server and an icon shown from 2 s for 3 s. skipAt feeds a position, runs the looper
 * and reads the skip countdown. Work posted to the main looper, including collectors that collect
 * launches on Dispatchers.Main, runs only when idle is called, so each step is followed by idle
 * before its check.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Intent
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

/** VAST skip and close timing: the linear presenter's skip countdown, icon window and events, and the ad presenter's steps. */
@RunWith(RobolectricTestRunner::class)
class VastTimingTest {
    private val server = MockWebServer().apply { start() }
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun tearDown() = server.shutdown()

    private fun url(path: String) = server.url(path).toString()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> collect(flow: Flow<T>): List<T> =
        mutableListOf<T>().also { list -> flow.onEach { list += it }.launchIn(CoroutineScope(Dispatchers.Main)); idle() }

    private fun received(): Set<String> {
        val paths = mutableSetOf<String>()
        while (true) paths += (server.takeRequest(1, TimeUnit.SECONDS) ?: return paths).path!!
    }

    // An icon shown from 2 s for 3 s; the skip tracker and the landing page on the server.
    private fun progress(skipOffset: OffsetType?): VastLinearProgress {
        val none = emptyList<String>()
        // Positional lists; only the skip slot, the thirteenth, has a URL.
        val tracking = LinearTracking(none, none, none, none, none, none, none, none, none, none, none, none, listOf(url("/skip")), none, emptyList())
        // A 20 by 20 image icon lasting 3000 ms from an offset of 2000 ms, so it is visible from 2
        // s to 5 s.
        val icon = VastCreative(
            MediaResource.Static(StaticContent(url("/icon.png"), CreativeType.IMAGE)), 20, 20, null, none, none, 3000L, OffsetType.TimeOffset(2000),
        )
        return VastLinearProgress(LinearCreative(skipOffset, File("video.mp4"), url("/video.mp4"), url("/landing"), tracking, icon), 0, true)
    }

    /**
     * As the tests below show, an override of true puts seconds in place of the creative's skip
     * offset, and false removes skipping.
     */
    private fun linear(skipOffset: OffsetType?, override: Boolean? = null, seconds: Int = 0, autoStoreOnSkip: Boolean = false) =
        LinearVideoPresenter(progress(skipOffset), override, seconds, autoStoreOnSkip, false, true, activity, create(activity))

    /**
     * Reports a position of millis in a 30000 ms video.
     */
    private fun VideoPlayerControls.skipAt(millis: Long): Int? {
        onProgress(VideoProgress.Range(millis, 30000))
        idle()
        return skipOffsetMillis.value
    }

    @Test
    fun skipCountsDownFromTheOffsetOrOverrideAndTheIconShowsInItsWindow() {
        val presenter = linear(OffsetType.TimeOffset(5000))
        idle()
        assertEquals(5000, presenter.skipAt(0))
        assertNull(presenter.icon.value)
        // At 2000 ms the countdown is 5000 − 2000, and the icon's window has opened.
        assertEquals(3000, presenter.skipAt(2000))
        assertEquals(url("/icon.png"), (presenter.icon.value as VastIconModel.ImageResource).model)
        // Past 5000 ms the countdown rests at 0, and the icon's window (2000 + 3000) has closed.
        assertEquals(0, presenter.skipAt(6000))
        assertNull(presenter.icon.value)
        presenter.onProgress(VideoProgress.Position(30000))
        // The end of the video clears the countdown.
        assertNull(presenter.skipOffsetMillis.value)

        // 50 % of 30 s from 10 %; the override's 3 s; an override of false: no skip.
        assertEquals(12000, linear(OffsetType.PercentOffset(50)).skipAt(3000))
        // The 3 s override replaces the 5 s offset: 3000 − 1000 = 2000.
        assertEquals(2000, linear(OffsetType.TimeOffset(5000), true, 3).skipAt(1000))
        assertNull(linear(OffsetType.TimeOffset(5000), false).skipAt(0))
    }

    @Test
    fun skipTracksEmitsAndOpensTheStoreAndTheEndEmitsComplete() {
        val presenter = linear(OffsetType.TimeOffset(5000), autoStoreOnSkip = true)
        val events = collect(presenter.events)
        // The position is moved past 5 s so the countdown is at 0 before the skip.
        presenter.skipAt(6000)
        presenter.onSkip()
        idle()
        // With autoStoreOnSkip, the skip is followed by a click-through that opens the landing
        // page with ACTION_VIEW.
        assertEquals(listOf(VideoEvent.Skip, VideoEvent.ClickThrough), events)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(url("/landing"), store.dataString)
        // startsWith allows a query on the skip tracker's URL.
        assertTrue(received().any { it.startsWith("/skip") })

        val ended = linear(null)
        val endEvents = collect(ended.events)
        ended.onProgress(VideoProgress.Position(30000))
        idle()
        assertEquals(listOf(VideoEvent.Complete), endEvents)
    }

    /**
     * The state holds the linear progress with a 5 s skip, an optional 300 by 250 image companion,
     * and a complete tracker alone; close waits 5 s. show and idle run before the presenter is
     * returned.
     */
    private fun adPresenter(companion: Boolean) = VideoAdPresenter(
        VastAdState(
            progress(OffsetType.TimeOffset(5000)),
            if (companion) VastCompanionAdResult(MediaResource.Static(StaticContent(url("/end.png"), CreativeType.IMAGE)), 300, 250, null, emptyList(), emptyList()) else null,
            VastTrackerState(null, null, null, listOf(url("/complete"))),
            true,
        ),
        create(activity), activity, null, 0, false, false, closeDelaySeconds = 5,
    ).also { it.show(); idle() }

    @Test
    fun adPresenterShowsTheCompanionAfterSkipAndCloseWaitsForTheDelay() {
        val presenter = adPresenter(companion = true)
        val events = collect(presenter.events)
        // The first step wraps the linear presenter, which is driven here directly.
        val video = (presenter.adState.value as ScreenViewModelContract.Step.LinearStep).viewModel
        video.skipAt(6000)
        video.onSkip()
        idle()
        assertTrue(presenter.adState.value is ScreenViewModelContract.Step.CompanionStep)
        assertEquals(ScreenViewModelContract.Effect.RequiresDelay(5), presenter.renderState.value)
        // A close during the delay emits nothing.
        presenter.onClose()
        idle()
        assertEquals(listOf(PresenterEvent.Skip), events)
        // A back press switches close to immediate, so the next close dismisses the ad and sends
        // the complete tracker.
        presenter.onBackPressed()
        assertEquals(ScreenViewModelContract.Effect.Immediate, presenter.renderState.value)
        presenter.onClose()
        idle()
        assertEquals(listOf(PresenterEvent.Skip, PresenterEvent.Dismiss), events)
        assertTrue(received().contains("/complete"))

        // Without a companion a skip dismisses the ad.
        val alone = adPresenter(companion = false)
        // The skip below comes with no progress reported first.
        val aloneEvents = collect(alone.events)
        (alone.adState.value as ScreenViewModelContract.Step.LinearStep).viewModel.onSkip()
        idle()
        assertEquals(listOf(PresenterEvent.Skip, PresenterEvent.Dismiss), aloneEvents)
    }
}
