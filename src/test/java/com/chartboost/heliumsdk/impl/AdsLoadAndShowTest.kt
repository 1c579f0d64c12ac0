package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.google.android.gms.ads.MobileAds
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Ads load and show over the adapters through the waterfall's `NativeAdLoader3`. Provider codes are hidden,
 * so `getAdapter`'s first standing branch, AdMob's, serves every placement; the tests build the unit's
 * config and its placements as the config's parser would (a parsed waterfall has no provider).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = EventTrackingTest.LentNamesApp::class)
class AdsLoadAndShowTest {
    private lateinit var app: Context
    private lateinit var activity: Activity
    private lateinit var sdk: SdkContext
    private val noReload = object : AdCheckLoadListener {
        override fun loadAd(adUnitId: String, adFormat: SessionHolder, context: Context, adListener: NativeAdListener, loadFrom: Int) {}
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        sdk = startAdSdk(app)
        MobileAds.setFill(0.002, "Title", "Description", "Advertiser", "Open", "reward", 1)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun unit(id: String, format: SessionHolder, requestParallel: Int = 0) = AdUnitState().apply {
        setAdUnitId(id)
        setAdFormat(format)
        setConfigEntity(AdUnitConfig(id, "", "", "", "", 1, id, "", "", "", "", emptyList(),
            AdUnitConfig.AdPolicyConfig(requestParallel = requestParallel)))
    }

    @Test
    fun eachFormatLoadsAndShowsOverTheAdapter() {
        val formats = listOf(SessionHolder.REWARDED, SessionHolder.INTERSTITIAL, SessionHolder.APPOPEN, SessionHolder.BANNER)
        for ((i, format) in formats.withIndex()) {
            val unit = unit("unit-f$i", format)
            val loader = NativeAdLoader3(unit, sdk.getSdkManager(), noReload)
            val listener = RecordingAdListener()
            loader.loadPlatformAd(app, placementFor(unit, "zone-f$i"), listener)
            idle()
            assertTrue(MediationAdCache.hasDefaultAdapters(unit.getAdUnitId()))
            val container = FrameLayout(activity).also { activity.setContentView(it) }
            assertTrue(loader.showAd(activity, listener, container))
            idle()
            // The preload path hands the fill to the listener of the loader's own load (none here): it is cached.
            val expected = when (format) {
                SessionHolder.REWARDED, SessionHolder.APPOPEN -> listOf("shown", "reward", "closed")
                SessionHolder.INTERSTITIAL -> listOf("shown", "closed")
                else -> listOf("shown")
            }
            assertEquals("unit-f$i", expected, listener.events)
        }

        // Nothing cached: a show answers false (and makes the listener the loader's); a no-fill reaches it as a failure.
        MobileAds.setNoFill()
        val unit = unit("unit-empty", SessionHolder.INTERSTITIAL)
        val loader = NativeAdLoader3(unit, sdk.getSdkManager(), noReload)
        val listener = RecordingAdListener()
        assertFalse(loader.showAd(activity, listener, null))
        loader.loadPlatformAd(app, placementFor(unit, "zone-empty"), listener)
        idle()
        assertEquals(listOf("show failed", "load failed"), listener.events)
    }

    @Test
    fun aWaterfallNetworkWithoutItsBasicParamsIsAJsonError() {
        assertThrows(JSONException::class.java) { NetworkConfig.parse("{}") }
    }

    @Test
    fun aSecondLoadOfTheLoaderReachesItsListener() {
        val unit = unit("unit-again", SessionHolder.INTERSTITIAL)
        val loader = NativeAdLoader3(unit, sdk.getSdkManager(), noReload)
        // A parsed waterfall has no provider: each load's placement goes where loadAds would put it.
        @Suppress("UNCHECKED_CAST")
        val pending = AdLoadManager::class.java.getDeclaredField("pendingEntries").apply { isAccessible = true }
            .get(loader) as java.util.LinkedList<AdPlacement>
        val first = RecordingAdListener()
        pending += placementFor(unit, "zone-again-1")
        loader.loadAd6(app, first)
        idle()
        assertTrue(loader.showAd(activity, first, null))
        idle()
        val second = RecordingAdListener()
        pending += placementFor(unit, "zone-again-2")
        loader.loadAd6(app, second)
        idle()
        assertEquals(listOf("loaded", "shown", "closed"), first.events)
        assertEquals(listOf("loaded"), second.events)
    }

    @Test
    fun aLoadWhileAnAdIsCachedTellsItsListenerTheAdIsFetched() {
        val unit = unit("unit-cached", SessionHolder.INTERSTITIAL)
        val loader = NativeAdLoader3(unit, sdk.getSdkManager(), noReload)
        loader.loadPlatformAd(app, placementFor(unit, "zone-cached"), RecordingAdListener())
        idle()
        assertTrue(MediationAdCache.hasDefaultAdapters(unit.getAdUnitId()))
        val listener = RecordingAdListener()
        loader.loadAd6(app, listener)
        idle()
        assertEquals(listOf("loaded"), listener.events)
    }

    @Test
    fun theWaterfallShowsThePoolsFirstAndTheAuctionChargesTheSecondPrice() {
        // requestParallel 0: the pool, ordered by price (a placement's price is in thousandths), decides; no second price.
        val unit = unit("unit-waterfall", SessionHolder.INTERSTITIAL)
        val loader = NativeAdLoader3(unit, sdk.getSdkManager(), noReload)
        val listener = RecordingAdListener()
        loader.loadPlatformAd(app, placementFor(unit, "zone-cheap", 1000.0, "cheap"), listener)
        loader.loadPlatformAd(app, placementFor(unit, "zone-dear", 2000.0, "dear"), listener)
        idle()
        loader.showAd(activity, listener, null)
        idle()
        assertEquals("dear", listener.rankings.single()!!.firstBidder)
        assertEquals(0.0, listener.rankings.single()!!.secondPrice, 0.0)

        // A cached ad past its time (hidden codes: 4 hours) is dropped at the show.
        SharedPrefsProvider.getForFile(app, "").putLong("zone-cheap", System.currentTimeMillis() - 5 * 3_600_000L)
        assertFalse(loader.showAd(activity, listener, null))
        assertFalse(MediationAdCache.hasDefaultAdapters("unit-waterfall"))

        // requestParallel 1: the auction; the higher wins at the second price and bidder, the loser hears it.
        val auction = unit("unit-auction", SessionHolder.INTERSTITIAL, requestParallel = 1)
        val auctionLoader = NativeAdLoader3(auction, sdk.getSdkManager(), noReload)
        val bids = RecordingAdListener()
        auctionLoader.loadPlatformAd(app, placementFor(auction, "zone-admob", 2000.0, "admob"), bids)
        // Pangle bids 0.5 for the same unit (its fill's price is what the adapter reports).
        PAGSdk.setFill(mapOf("" to 0.5), "Title", "Description", "Open", 1, "reward")
        auction.putAdInfo("zone-pangle", AdUnitState.AdInfo2("zone-pangle", "bid", "", "pangle", 0.5, Bundle()))
        val pangle = controllerFor(PangleMediationAdapter2.getInstance(sdk), SessionHolder.INTERSTITIAL, zone = "zone-pangle", unit = auction)
        pangle.loadAd("zone-pangle", app, null)
        pangle.prepareAd(app, RecordingAdListener())
        idle()
        val pangleAd = PAGSdk.getFilledAds().last()
        assertTrue(auctionLoader.showAd(activity, bids, null))
        idle()
        val ranking = bids.rankings.single()!!
        assertEquals("admob", ranking.firstBidder)
        assertEquals(0.5, ranking.secondPrice, 0.0)
        assertEquals("pangle", ranking.secondBidder)
        assertEquals("admob", pangleAd.lossWinner)
    }
}
