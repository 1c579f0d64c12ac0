/*
 * Runs the ironSource adapter behind a `NativeAdController`. `setUp` builds a fresh adapter on a
 * newly started ad SDK, installs a recording analytics tracker, sets every ironSource load to fill
 * with network "ironSource" and revenue 0.012, and empties the AdQuality and Adjust revenue lists,
 * which live across tests. `loadAndShow` prepares and then shows, idling the main looper after
 * each step so that posted callbacks reach the `RecordingAdListener` before anything is asserted.
 * `tearDown` removes the tracker so later tests don't record into it.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.adjust.sdk.Adjust
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The ironSource LevelPlay adapter driven through `NativeAdController` over the SDK's stand-in: its start
 * needs an activity; the interstitial and the rewarded video load and show, and a shown ad's revenue goes
 * to the analytics tracker, AdQuality and Adjust.
 */
@RunWith(RobolectricTestRunner::class)
class IronSourceAdapterTest {
    private lateinit var app: Context
    private lateinit var activity: Activity
    private lateinit var adapter: IronSourceAdapter
    private lateinit var analytics: RecordingAnalytics
    private val events = RecordingAdListener()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Without this, `getInstance` would hand back an adapter built for an earlier test's SDK.
        forgetAdapterInstance(IronSourceAdapter::class.java)
        analytics = RecordingAnalytics.install()
        adapter = IronSourceAdapter.getInstance(startAdSdk(app))
        IronSource.setFill("ironSource", 0.012, "Reward", 1)
        // Both lists are read back whole below, so entries left by an earlier test would break
        // their sizes.
        IronSourceAdQuality.getInstance().sentRevenues.clear()
        Adjust.getTrackedAdRevenues().clear()
    }

    @After
    fun tearDown() = RecordingAnalytics.uninstall(analytics)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun loadAndShow(format: SessionHolder) {
        val controller = controllerFor(adapter, format)
        controller.prepareAd(app, events)
        idle()
        // The bid price is 0.0, yet 0.012 is tracked below, so the tracked revenue comes from the
        // filled ad, not from this bid.
        controller.showAd(activity, events, BidPair(0.0, controller, ""))
        idle()
    }

    @Test
    fun startNeedsAnActivity() {
        val controller = controllerFor(adapter, SessionHolder.INTERSTITIAL)
        val results = mutableListOf<Int>()
        // The application context answers 0 and the activity answers 1, in call order, giving [0,
        // 1].
        controller.loadAd("", app) { results += it }
        controller.loadAd("", activity) { results += it }
        assertEquals(listOf(0, 1), results)
        // The controller's zone id, "zone-1", is the key ironSource was started with.
        assertEquals("zone-1", IronSource.getAppKey())
    }

    @Test
    fun interstitialAndRewardedLoadAndShowAndTheirRevenueGoesToAnalyticsAdQualityAndAdjust() {
        loadAndShow(SessionHolder.INTERSTITIAL)
        assertEquals(listOf("loaded", "shown", "closed"), events.events)
        // Cleared so the rewarded list is checked on its own; rewarded adds "reward" between shown
        // and closed.
        events.events.clear()
        loadAndShow(SessionHolder.REWARDED)
        assertEquals(listOf("loaded", "shown", "reward", "closed"), events.events)

        // One entry for each show, in order: interstitial first, then rewarded.
        assertEquals(listOf(0.012, 0.012), analytics.tracked.map { it.price })
        assertEquals(listOf("ironSource", "ironSource"), analytics.tracked.map { it.name })
        val adQuality = IronSourceAdQuality.getInstance().sentRevenues
        assertEquals(listOf(ISAdQualityAdType.INTERSTITIAL, ISAdQualityAdType.REWARDED_VIDEO), adQuality.map { it.adType })
        assertEquals(listOf(0.012, 0.012), adQuality.map { it.revenue })
        assertEquals(listOf(0.012, 0.012), Adjust.getTrackedAdRevenues().map { it.revenue })
        assertEquals(listOf("ironSource", "ironSource"), Adjust.getTrackedAdRevenues().map { it.adRevenueNetwork })
    }

    @Test
    fun aClickOnTheNetworkAfterTheRewardClosesTheVideoOnce() {
        controllerFor(adapter, SessionHolder.REWARDED).prepareAd(app, events)
        // Only loaded here: the callbacks below are driven by hand.
        idle()
        // The stand-in's show has no click: its listener hears the user's as the SDK reports them.
        val video = IronSource::class.java.getDeclaredField("rewardedListener").apply { isAccessible = true }
            .get(null) as LevelPlayRewardedVideoManualListener
        val ad = AdInfo("rewarded_video", "ironSource", "0", 0.012)
        val placement = Placement("DefaultRewardedVideo", "Reward", 1)
        video.onAdOpened(ad)
        video.onAdRewarded(placement, ad)
        video.onAdClicked(placement, ad)
        // A close that follows open, reward and click must reach the listener exactly once.
        video.onAdClosed(ad)
        idle()
        assertEquals(1, events.events.count { it == "closed" })
    }

    @Test
    fun showWithNoReadyAdReportsShowFailed() {
        // The load fails, and `loadAndShow` still calls show, which finds no ready ad.
        IronSource.setNoFill()
        loadAndShow(SessionHolder.REWARDED)
        assertEquals(listOf("load failed", "show failed"), events.events)
    }
}
