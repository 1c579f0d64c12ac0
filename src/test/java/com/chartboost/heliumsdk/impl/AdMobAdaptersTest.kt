package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.google.android.gms.ads.MobileAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The AdMob adapters driven through `NativeAdController` over the Google Mobile Ads stand-in, which fills
 * a load at the price that the test sets (paid in micros when the ad shows).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = EventTrackingTest.LentNamesApp::class)
class AdMobAdaptersTest {
    private lateinit var app: Context
    private lateinit var activity: Activity
    private lateinit var sdk: SdkContext
    private lateinit var analytics: RecordingAnalytics

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        sdk = startAdSdk(app)
        MobileAds.setFill(0.002)
        analytics = RecordingAnalytics.install()
    }

    @After
    fun tearDown() {
        RecordingAnalytics.uninstall(analytics)
        PqFNt.sofLs().hkGuR(null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun loaded(adapter: AbstractAdComponent, format: SessionHolder, zone: String, listener: RecordingAdListener): NativeAdController {
        val controller = controllerFor(adapter, format, zone = zone)
        var status = -1
        controller.loadAd(zone, app) { status = it }
        assertEquals(1, status)
        controller.prepareAd(app, listener)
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
        PqFNt.sofLs().hkGuR(policy)
        val listener = RecordingAdListener()
        val controller = loaded(AdMobAppOpenAdapter.getInstance(sdk), SessionHolder.APPOPEN, "zone-open", listener)
        controller.showAd(activity, listener, BidPair(1.0, controller, "admob"))
        idle()
        assertEquals(listOf("loaded", "shown", "closed"), listener.events)
        // The paid event's response names AdMob's adapter; every network name is hidden (""), as is the
        // primary source's, so MediationTracker hands the impression to the primary source as ready.
        assertEquals(listOf("zone-open"), policy.shown)

        MobileAds.setNoFill()
        val failed = RecordingAdListener()
        loaded(AdMobAppOpenAdapter.getInstance(sdk), SessionHolder.APPOPEN, "zone-none", failed)
        assertEquals(listOf("load failed"), failed.events)
    }

    @Test
    fun aShownAdsRevenueReachesTheAnalyticsTracker() {
        val listener = RecordingAdListener()
        val controller = loaded(AdMobAppOpenAdapter.getInstance(sdk), SessionHolder.APPOPEN, "zone-paid", listener)
        controller.showAd(activity, listener, BidPair(1.0, controller, "admob"))
        idle()
        // The load reports the placement's price (none in its JSON: 0.0), the paid event the network's.
        val paid = analytics.tracked.last()
        assertEquals("zone-paid", paid.label)
        assertEquals(0.002, paid.price, 1e-9)
        assertEquals(SessionHolder.APPOPEN.label, paid.currency)
        assertEquals("AdMob Network", paid.name)
        assertEquals(listOf(0.0, 0.002), analytics.tracked.map { it.price })
    }
}
