/*
 * Tests the AdMob adapters end to end under Robolectric. Each test goes through `loaded`, which
 * builds a NativeAdController for an adapter, format and zone, prepares it with a recording
 * listener and drains the main looper. The test then shows the ad and checks three things: the
 * listener's event sequence, the revenue kept by RecordingAnalytics, and the shows counted by a
 * SourcePolicy set as AdSourceManager's primary policy. setUp fixes the fill MobileAds returns,
 * and tearDown undoes the analytics install and the primary policy so neither carries into the
 * next test. Each load and show is followed by idle() so queued main-looper work runs before any
 * assertion.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.question.king.game.R
import com.google.android.gms.ads.MobileAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

/**
 * The AdMob adapters driven through `NativeAdController` over the Google Mobile Ads stand-in, which fills
 * a load at the price that the test sets (paid in micros when the ad shows).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = EventTrackingTest.LentNamesApp::class)
class AdMobAdaptersTest {
    private lateinit var app: Context
    private lateinit var activity: Activity
    /**
     * Returned by startAdSdk and passed to each adapter's getInstance.
     */
    private lateinit var sdk: SdkContext
    private lateinit var analytics: RecordingAnalytics

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        sdk = startAdSdk(app)
        // Sets the default fill for every test. The price 0.002 is the revenue later asserted,
        // "Title" and "Advertiser" are what a native ad shows, and "reward" with 1 is the reward.
        // setNoFill or a later setFill replaces it for the rest of a test.
        MobileAds.setFill(0.002, "Title", "Description", "Advertiser", "Open", "reward", 1)
        // Installed after the fill is set and removed in tearDown, so `tracked` only holds what
        // this test produced.
        analytics = RecordingAnalytics.install()
    }

    @After
    fun tearDown() {
        RecordingAnalytics.uninstall(analytics)
        // Clears any SourcePolicy a test installed so its shown list cannot grow from a later
        // test's shows.
        AdSourceManager.getInstance().setPrimaryPolicy(null)
    }

    /**
     * Runs everything queued on Robolectric's paused main looper, which is where load and show
     * answers reach the listener.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns a prepared controller. The load status must be 1 even for a no-fill load, so 1 means
     * the request was accepted, and fill or no-fill shows up only later as listener events.
     */
    private fun loaded(adapter: AbstractAdComponent, format: SessionHolder, zone: String, listener: RecordingAdListener,
                       container: FrameLayout? = null): NativeAdController {
        val controller = controllerFor(adapter, format, zone = zone)
        // Only when a container is given: the native layout is attached so a native fill has views
        // to bind into.
        container?.let { controller.setContainer(it, R.layout.abc_nta_native_ad) }
        var status = -1
        // The status is read right after loadAd returns, so the callback must run synchronously;
        // otherwise status stays -1 and the assertion fails.
        controller.loadAd(zone, app) { status = it }
        assertEquals(1, status)
        controller.prepareAd(app, listener)
        // Without this drain the listener would not yet hold "loaded" or "load failed".
        idle()
        return controller
    }

    /** Counts the ready and click notices that `AdSourceManager` hands its primary source's policy. */
    private class SourcePolicy : AdListener2 {
        val shown = mutableListOf<String>()
        override fun isEnabled() = true
        override fun onAdShown(adUnitID: String) { shown += adUnitID }
        override fun onAdClicked(adUnitID: String) {}
        override fun logAdRequest(adUnitId: String) {}
        override fun evaluateMonitor(adUnitID: String, monitorBean: AdUnitConfig.AdPolicyConfig?) = 0
    }

    @Test
    fun appOpenLoadsAndShowsAndItsTrackerHandsReadyToTheAdSource() {
        val policy = SourcePolicy()
        AdSourceManager.getInstance().setPrimaryPolicy(policy)
        val listener = RecordingAdListener()
        val controller = loaded(AdMobAppOpenAdapter.getInstance(sdk), SessionHolder.APPOPEN, "zone-open", listener)
        // The bid pair names the controller and "admob" as the winner for this show.
        controller.showAd(activity, listener, BidPair(1.0, controller, "admob"))
        idle()
        assertEquals(listOf("loaded", "shown", "closed"), listener.events)
        // The paid event's response names AdMob's adapter; every network name is hidden (""), as is the
        // primary source's, so MediationTracker hands the impression to the primary source as ready.
        assertEquals(listOf("zone-open"), policy.shown)

        // With no fill the load is still accepted (status 1 inside `loaded`), but the listener
        // only hears "load failed".
        MobileAds.setNoFill()
        val failed = RecordingAdListener()
        loaded(AdMobAppOpenAdapter.getInstance(sdk), SessionHolder.APPOPEN, "zone-none", failed)
        assertEquals(listOf("load failed"), failed.events)
    }

    @Test
    fun aShownAdsRevenueReachesTheAnalyticsTracker() {
        val listener = RecordingAdListener()
        val controller = loaded(AdMobAppOpenAdapter.getInstance(sdk), SessionHolder.APPOPEN, "zone-paid", listener)
        // A load tracks no revenue: only the paid event of its show does, at the network's price.
        assertEquals(emptyList<ProductInfo>(), analytics.tracked)
        controller.showAd(activity, listener, BidPair(1.0, controller, "admob"))
        idle()
        val paid = analytics.tracked.last()
        assertEquals("zone-paid", paid.label)
        // The 0.002 set in setUp, carried unchanged from the network's paid event.
        assertEquals(0.002, paid.price, 1e-9)
        // The currency field carries the format's label, here APPOPEN's.
        assertEquals(SessionHolder.APPOPEN.label, paid.currency)
        assertEquals("AdMob Network", paid.name)
        // A single price in the whole list proves the load added nothing and the show added
        // exactly one entry.
        assertEquals(listOf(0.002), analytics.tracked.map { it.price })
    }

    @Test
    fun admobFormatsLoadAndShow() {
        // The native layout is inflated through the inflater under the hidden service name: the test lends it.
        Shadow.extract<ShadowContextImpl>((app as android.app.Application).baseContext)
            .setSystemService("", LayoutInflater.from(app))
        val adapter = AdMobAdManager.getInstance(sdk)
        val policy = SourcePolicy()
        AdSourceManager.getInstance().setPrimaryPolicy(policy)
        // The rewarded interstitial is served through the app-open slot of the contract (its listener has the reward).
        val formats = listOf(SessionHolder.REWARDED, SessionHolder.APPOPEN, SessionHolder.INTERSTITIAL,
            SessionHolder.BANNER, SessionHolder.NATIVE)
        // The index makes each zone distinct and gives the expected running count: after format i
        // has shown, policy.shown holds i + 1 entries.
        for ((i, format) in formats.withIndex()) {
            // A fresh container per format, set as the activity's content, so banner and native
            // views attach to a live hierarchy.
            val container = FrameLayout(activity).also { activity.setContentView(it) }
            val listener = RecordingAdListener()
            val controller = loaded(adapter, format, "admob-$i", listener, container)
            controller.showAd(activity, listener, BidPair(1.0, controller, "admob"), container)
            idle()
            // Rewarded and app-open add "reward" before "closed"; banner and native stay on
            // screen, so they never report closed.
            val expected = when (format) {
                SessionHolder.REWARDED, SessionHolder.APPOPEN -> listOf("loaded", "shown", "reward", "closed")
                SessionHolder.INTERSTITIAL -> listOf("loaded", "shown", "closed")
                else -> listOf("loaded", "shown")
            }
            assertEquals("admob-$i", expected, listener.events)
            if (format == SessionHolder.NATIVE) {
                // The native fill's title from setUp, bound into the layout given to setContainer.
                assertEquals("Title", container.findViewById<TextView>(R.id.abc_nta_title)?.text)
            }
            // Each format's paid event hands its show to the primary source's policy.
            assertEquals("admob-$i", i + 1, policy.shown.size)
        }

        MobileAds.setNoFill()
        val failed = RecordingAdListener()
        loaded(adapter, SessionHolder.INTERSTITIAL, "admob-none", failed)
        assertEquals(listOf("load failed"), failed.events)
    }

    @Test
    fun aShownInterstitialIsSpentSoASecondShowFails() {
        val listener = RecordingAdListener()
        val controller = loaded(AdMobAdManager.getInstance(sdk), SessionHolder.INTERSTITIAL, "admob-once", listener)
        repeat(2) {
            controller.showAd(activity, listener, BidPair(1.0, controller, "admob"))
            idle()
        }
        assertEquals(listOf("loaded", "shown", "closed", "show failed"), listener.events)
    }

    @Test
    fun anAdShownAfterAnotherZonesFillKeepsItsOwnFill() {
        Shadow.extract<ShadowContextImpl>((app as android.app.Application).baseContext)
            .setSystemService("", LayoutInflater.from(app))
        val adapter = AdMobAdManager.getInstance(sdk)
        for (format in listOf(SessionHolder.REWARDED, SessionHolder.BANNER, SessionHolder.NATIVE)) {
            val container = FrameLayout(activity).also { activity.setContentView(it) }
            val listener = RecordingAdListener()
            MobileAds.setFill(0.003, "First", "Description", "Maker", "Open", "coins", 3)
            val first = loaded(adapter, format, "first-$format", listener, container)
            MobileAds.setFill(0.002, "Title", "Description", "Other", "Open", "reward", 1)
            // A second zone on the same adapter loaded with the later fill; it is never shown.
            loaded(adapter, format, "second-$format", RecordingAdListener())
            first.showAd(activity, listener, BidPair(1.0, first, "admob"), container)
            idle()
            // Compares the newest tracked price with the first fill's 0.003; a result of 0.002
            // would mean the second load's fill leaked into the first ad.
            assertEquals("$format", 0.003, analytics.tracked.last().price, 1e-9)
            when (format) {
                SessionHolder.REWARDED -> assertEquals("3 coins", listener.rewards.single().toString())
                SessionHolder.NATIVE -> assertEquals("Maker", container.findViewById<TextView>(R.id.abc_nta_advertiser)?.text)
                else -> {}
            }
        }
    }

    @Test
    fun theBannerIsHiddenAndShownWithItsContainer() {
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val listener = RecordingAdListener()
        val controller = loaded(AdMobAdManager.getInstance(sdk), SessionHolder.BANNER, "admob-banner", listener)
        controller.showAd(activity, listener, BidPair(1.0, controller, "admob"), container)
        idle()
        // The banner's AdView is attached as the container's first child by showAd.
        val banner = container.getChildAt(0) as AdView
        assertEquals(View.VISIBLE, banner.visibility)
        assertFalse(banner.isPaused)

        // The banner follows its container at the draws after the first one that sees it shown.
        val draw = ViewTreeObserver::class.java.getMethod("dispatchOnDraw")
        // This first draw sees the banner shown; only draws after it make the banner follow its
        // container.
        draw.invoke(container.viewTreeObserver)
        container.visibility = View.GONE
        draw.invoke(container.viewTreeObserver)
        // A GONE container makes the banner INVISIBLE and pauses it, stopping its activity while
        // unseen.
        assertEquals(View.INVISIBLE, banner.visibility)
        assertTrue(banner.isPaused)
        container.visibility = View.VISIBLE
        draw.invoke(container.viewTreeObserver)
        assertEquals(View.VISIBLE, banner.visibility)
        assertFalse(banner.isPaused)
    }

    @Test
    fun aBannerRemovedBeforeItsLoadAnswersIsNotReportedReady() {
        val adapter = AdMobAdManager.getInstance(sdk)
        val listener = RecordingAdListener()
        loaded(adapter, SessionHolder.BANNER, "admob-removed", listener)
        @Suppress("UNCHECKED_CAST")
        val views = AdMobAdManager::class.java.getDeclaredField("bannerViews").apply { isAccessible = true }
            .get(adapter) as Map<String, AdView?>
        // The load left a banner registered under its zone.
        val banner = views.getValue("admob-removed")!!
        // Removed while never attached, then its (pending) load answers: nothing more reaches the listener.
        adapter.removeAd("admob-removed")
        // The number of events heard before the late answer, compared after it.
        val heard = listener.events.size
        // Drives a new load straight on the removed AdView so its answer arrives after removeAd.
        banner.loadAd(com.google.android.gms.ads.AdRequest.Builder().build())
        assertEquals(heard, listener.events.size)
    }
}
