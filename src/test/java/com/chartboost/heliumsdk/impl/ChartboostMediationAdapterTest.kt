package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.chartboost.heliumsdk.HeliumSdk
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
 * The Chartboost Mediation adapter (`Lcmca`) driven through `NativeAdController` over the SDK's stand-in:
 * its start, the interstitial's and the rewarded ad's load, show and close with the winning bid's price as
 * revenue; a show with no ready ad and a load for a zone that is still showing.
 */
@RunWith(RobolectricTestRunner::class)
class ChartboostMediationAdapterTest {
    private lateinit var app: Context
    private lateinit var activity: Activity
    private lateinit var adapter: Lcmca
    private lateinit var analytics: RecordingAnalytics
    private val events = RecordingAdListener()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        forgetAdapterInstance(Lcmca::class.java)
        analytics = RecordingAnalytics.install()
        adapter = Lcmca.getInstance(startAdSdk(app))
        // The winning bid's price stands under the hidden key "" (the SDK's own key is hidden in the adapter).
        HeliumSdk.fill = mapOf("" to "2500")
    }

    @After
    fun tearDown() = RecordingAnalytics.uninstall(analytics)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(controller: NativeAdController) {
        controller.showAd(activity, events, BidPair(0.0, controller, ""))
        idle()
    }

    private fun load(format: SessionHolder): NativeAdController =
        controllerFor(adapter, format).also {
            it.prepareAd(app, events)
            idle()
        }

    @Test
    fun startsWithAppIdAndSignature() {
        val results = mutableListOf<Int>()
        controllerFor(adapter, SessionHolder.INTERSTITIAL).loadAd("", app) { results += it }
        assertEquals(listOf(1), results)
        // The id and the signature are read under the same hidden key: both are the placement's zone.
        assertEquals("zone-1", HeliumSdk.appId)
        assertEquals("zone-1", HeliumSdk.appSignature)
    }

    @Test
    fun interstitialAndRewardedLoadShowAndCloseWithTheWinningBidAsRevenue() {
        show(load(SessionHolder.INTERSTITIAL))
        assertEquals(listOf("loaded", "shown", "closed"), events.events)
        events.events.clear()
        show(load(SessionHolder.REWARDED))
        assertEquals(listOf("loaded", "shown", "reward", "closed"), events.events)
        // The winning bid's price is per thousand impressions: a shown ad earns a thousandth of it.
        assertEquals(listOf(2.5, 2.5), analytics.tracked.map { it.price })
    }

    @Test
    fun showWithNoReadyAdFailsAndAZoneStillShowingIsRefusedANewLoad() {
        HeliumSdk.fill = null
        show(load(SessionHolder.INTERSTITIAL))
        assertEquals(listOf("load failed", "show failed"), events.events)

        HeliumSdk.fill = mapOf("" to "2500")
        events.events.clear()
        val controller = load(SessionHolder.INTERSTITIAL)
        // While the ad shows (its close comes later), the game asks the zone for its next ad.
        val asksAgainWhenShown = object : NativeAdListener by events {
            override fun onAdRanked(zoneId: String, atLevel: Bundle?, natAd: AdUnitState, adRanking: BidPair?) {
                events.onAdRanked(zoneId, atLevel, natAd, adRanking)
                controller.prepareAd(app, this)
            }
        }
        controller.showAd(activity, asksAgainWhenShown, BidPair(0.0, controller, ""))
        idle()
        assertEquals(listOf("loaded", "shown", "load failed", "closed"), events.events)
        assertEquals(AdError.CONFIG_ERROR_CODE, events.errors.last().errorCode)
    }
}
