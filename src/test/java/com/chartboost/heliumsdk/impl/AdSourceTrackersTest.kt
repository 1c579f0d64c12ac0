package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sg.bigo.ads.BigoAdSdk
import java.lang.reflect.Proxy

/**
 * The ad-source trackers over LevelPlay (`AdNetworkTracker`) and MAX (`AdEventTracker2`): they hand an ad's
 * events to `AdSourceManager` for its primary and secondary sources and only log the others.
 * Every network name and event name is hidden (""), so every network maps to "" and every event is read as
 * "ready"; the test sets the sources to reach each branch.
 */
@RunWith(RobolectricTestRunner::class)
class AdSourceTrackersTest {
    private lateinit var app: Context
    private val primary = SourceEvents()
    private val secondary = SourceEvents()

    private class SourceEvents : AdListener2 {
        val shown = mutableListOf<String>()
        override fun isEnabled() = true
        override fun onAdShown(adUnitID: String) {
            shown += adUnitID
        }
        override fun onAdClicked(adUnitID: String) {}
        override fun logAdRequest(adUnitId: String) {}
        override fun evaluateMonitor(adUnitID: String, monitorBean: AdUnitConfig.AdPolicyConfig?) = 0
    }

    private fun maxAd(network: String): MaxAd = Proxy.newProxyInstance(MaxAd::class.java.classLoader, arrayOf(MaxAd::class.java)) { _, method, _ ->
        when (method.name) {
            "getNetworkName" -> network
            "toString" -> "MaxAd{networkName=$network}"
            else -> null
        }
    } as MaxAd

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AdSourceManager.getInstance().setPrimaryPolicy(primary)
        AdSourceManager.getInstance().setSecondaryPolicy(secondary)
    }

    @After
    fun tearDown() {
        AdSourceManager.primarySource = ""
        AdSourceManager.secondarySource = ""
    }

    @Test
    fun readyOfThePrimaryOrSecondarySourceReachesTheManagerAndOthersAreOnlyLogged() {
        val adInfo = AdInfo("interstitial", "ironSource", "0", 0.01)
        // Primary: the hidden source name "".
        AdSourceManager.primarySource = ""
        AdSourceManager.secondarySource = "other"
        AdNetworkTracker.trackImpression(adInfo, "unit-1")
        AdEventTracker2.trackAd(maxAd("AppLovin"), "unit-2")
        // Secondary.
        AdSourceManager.primarySource = "other"
        AdSourceManager.secondarySource = ""
        AdNetworkTracker.trackClick(adInfo, "unit-3")
        AdEventTracker2.reportAd(maxAd("AppLovin"), "unit-4")
        // Neither: only logged.
        AdSourceManager.secondarySource = "another"
        AdNetworkTracker.trackImpression(adInfo, "unit-5")
        AdEventTracker2.trackAd(maxAd("AppLovin"), "unit-6")

        assertEquals(listOf("unit-1", "unit-2"), primary.shown)
        assertEquals(listOf("unit-3", "unit-4"), secondary.shown)
    }

    @Test
    fun aLoadOfTheSameRequestAMinuteAgoIsRecent() {
        assertTrue(AdEventTracker2.isRecentlyLoaded(System.currentTimeMillis() - 60_000L, "req-1", "req-1"))
    }

    @Test
    fun initBigoSdkStartsBigo() {
        BigoAdSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }.set(null, false)
        AdEventTracker2.initBigoSdk(app, "bigo-app-1")
        assertTrue(BigoAdSdk.isInitialized())
        assertSame(app, BigoAdSdk.getContext())
    }

    @Test
    fun adReportJoinsNetworkPlacementVersionSessionAndDevice() {
        startAdSdk(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val report = AdEventTracker2.buildAdReport(maxAd("AppLovin"), "placement-1", activity)
        val version = PackageUtils.getVersionCode(activity, activity.packageName)
        val session = DeviceInfoProvider.getInstance().getSessionId()
        val device = ConnectivityHelper.getDeviceId(app)
        // The hidden separators join the parts with nothing between them; the network name is not
        // found in the ad's text (its markers are hidden); the connection is unknown ("", id 0).
        assertEquals("null" + "placement-1" + version + session + device + "" + 0, report)
    }
}
