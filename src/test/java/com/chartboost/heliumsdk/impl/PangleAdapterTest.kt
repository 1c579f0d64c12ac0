/*
 * Drives the Pangle mediation adapter end to end under Robolectric, through a NativeAdController
 * made for each format and zone. The `loaded` helper loads and prepares a controller and then
 * drains the main looper. Each test then shows the ad or ranks it, and checks three things: the
 * listener's event order, the views bound in the container, and the win or loss prices recorded on
 * the filled ads. Whatever PAGSdk.setFill holds at a load is what that load receives, so changing
 * it between loads tests that each controller keeps its own fill. Posted work only runs on `idle`
 * or `idleFor`, so every show and prepare is followed by one.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import com.question.king.game.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer

/**
 * The Pangle adapter driven through `NativeAdController` over the Pangle SDK's stand-in, which fills a
 * load with the media extra info that the test sets (the price under the hidden key `""`).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = EventTrackingTest.LentNamesApp::class)
class PangleAdapterTest {
    private lateinit var app: Context
    private lateinit var activity: Activity
    /**
     * Rebuilt before each test from the instance bound to the SDK that startAdSdk starts for the
     * application.
     */
    private lateinit var adapter: PangleMediationAdapter2

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        adapter = PangleMediationAdapter2.getInstance(startAdSdk(app))
        // The default fill for every test: price 1500.0, title "Title" and a reward of 1 "reward".
        // Tests that need another fill call setFill again before their own load.
        PAGSdk.setFill(mapOf("" to 1500.0), "Title", "Description", "Open", 1, "reward")
    }

    /**
     * Runs only the main-looper tasks already due, without moving the clock. Delayed work, such as
     * the close that comes a second after a show, needs idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * loadAd must call back before it returns, with status 1, or the assert fails before prepareAd
     * runs. With a container, the native layout is set on it first. prepareAd's callbacks are
     * posted, hence the idle before returning.
     */
    private fun loaded(format: SessionHolder, zone: String, listener: RecordingAdListener, container: FrameLayout? = null): NativeAdController {
        val controller = controllerFor(adapter, format, zone = zone)
        container?.let { controller.setContainer(it, R.layout.abc_nta_native_ad) }
        // Stays -1 if the load callback never runs, which makes the next assert fail.
        var status = -1
        controller.loadAd(zone, app) { status = it }
        assertEquals(1, status)
        controller.prepareAd(app, listener)
        idle()
        return controller
    }

    @Test
    fun eachFormatLoadsAndShows() {
        // The native layout is inflated through the inflater under the hidden service name: the test lends it.
        Shadow.extract<ShadowContextImpl>((app as android.app.Application).baseContext)
            .setSystemService("", LayoutInflater.from(app))
        // One container serves all five formats. NATIVE comes last, so its title is what the check
        // after the loop reads.
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        // Installed once around the loop, so each show's revenue event is the last tracked one
        // when its check runs.
        val analytics = RecordingAnalytics.install()
        for (format in listOf(SessionHolder.REWARDED, SessionHolder.INTERSTITIAL, SessionHolder.APPOPEN,
                SessionHolder.BANNER, SessionHolder.NATIVE)) {
            val listener = RecordingAdListener()
            // Each format's zone comes from its index, e.g. BANNER gives "zone-3". The zone also
            // labels each assertion.
            val zone = "zone-${listOf(SessionHolder.REWARDED, SessionHolder.INTERSTITIAL, SessionHolder.APPOPEN, SessionHolder.BANNER, SessionHolder.NATIVE).indexOf(format)}"
            val controller = loaded(format, zone, listener, container)
            controller.showAd(activity, listener, BidPair(1.5, controller, "pangle"), container)
            idle()
            // Advancing one second lets the delayed close of rewarded, interstitial and app-open
            // ads fire before the events are compared.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Banner and native never close by themselves, so their events stop at "shown". Only
            // rewarded puts "reward" between "shown" and "closed".
            val expected = when (format) {
                SessionHolder.REWARDED -> listOf("loaded", "shown", "reward", "closed")
                SessionHolder.BANNER, SessionHolder.NATIVE -> listOf("loaded", "shown")
                else -> listOf("loaded", "shown", "closed")
            }
            assertEquals(zone, expected, listener.events)
            // The show's revenue names the placement's network.
            assertEquals(zone, "network", analytics.tracked.last().name)
        }
        RecordingAnalytics.uninstall(analytics)
        // The native ad is bound to the layout's views in the container.
        assertEquals("Title", container.findViewById<TextView>(R.id.abc_nta_title)?.text)
    }

    @Test
    fun anAdShownAfterAnotherZonesFillKeepsItsOwnFill() {
        Shadow.extract<ShadowContextImpl>((app as android.app.Application).baseContext)
            .setSystemService("", LayoutInflater.from(app))
        for (format in listOf(SessionHolder.REWARDED, SessionHolder.NATIVE)) {
            // A new container for each format, so the native check reads this iteration's ad and
            // not one left from the rewarded pass.
            val container = FrameLayout(activity).also { activity.setContentView(it) }
            val listener = RecordingAdListener()
            // The first zone loads with price 900.0, title "First" and 3 "coins". The default fill
            // is restored before the second zone loads, so a show that used the latest fill would
            // give "1 reward" or "Title" instead.
            PAGSdk.setFill(mapOf("" to 900.0), "First", "Description", "Open", 3, "coins")
            val first = loaded(format, "first-$format", listener, container)
            PAGSdk.setFill(mapOf("" to 1500.0), "Title", "Description", "Open", 1, "reward")
            loaded(format, "second-$format", RecordingAdListener())
            first.showAd(activity, listener, BidPair(1.5, first, "pangle"), container)
            idle()
            // The reward prints its amount, then its name: 3 and "coins" give "3 coins".
            if (format == SessionHolder.REWARDED) assertEquals("3 coins", listener.rewards.single().toString())
            else assertEquals("First", container.findViewById<TextView>(R.id.abc_nta_title)?.text)
        }
    }

    @Test
    fun theNativeAdsIconLoadsThroughGlide() {
        val png = ByteArrayOutputStream()
        // A 12 by 9 RGB image encoded as PNG, so the served body decodes into a real bitmap.
        ImageIO.write(BufferedImage(12, 9, BufferedImage.TYPE_INT_RGB), "png", png)
        val server = MockWebServer()
        server.enqueue(MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png.toByteArray())))
        server.start()
        // The native ad data takes its icon from this URL. It is reset in finally so later tests
        // make no request to a shut server.
        PAGNativeAdData.setIconUrl(server.url("/icon.png").toString())
        try {
            Shadow.extract<ShadowContextImpl>((app as android.app.Application).baseContext)
                .setSystemService("", LayoutInflater.from(app))
            val container = FrameLayout(activity).also { activity.setContentView(it) }
            val listener = RecordingAdListener()
            val controller = loaded(SessionHolder.NATIVE, "zone-icon", listener, container)
            controller.showAd(activity, listener, BidPair(1.5, controller, "pangle"), container)
            idle()
            val icon = container.findViewById<ImageView>(R.id.abc_nta_icon)!!
            // Glide loads on its threads and sets the icon on the main thread.
            val deadline = System.currentTimeMillis() + 10_000
            // Polls for up to ten seconds, sleeping 5 ms and draining the main looper each round,
            // until the icon has a drawable.
            while (icon.drawable == null && System.currentTimeMillis() < deadline) {
                idle()
                Thread.sleep(5)
            }
            // A BitmapDrawable shows the PNG was downloaded and decoded. takeRequest confirms it
            // came from the path given above.
            assertEquals(BitmapDrawable::class.java, icon.drawable?.javaClass)
            assertEquals("/icon.png", server.takeRequest().path)
        } finally {
            PAGNativeAdData.setIconUrl("")
            server.shutdown()
        }
    }

    @Test
    fun showWinsLostRankingLosesAndAShowingZoneIsRefused() {
        val listener = RecordingAdListener()
        val shown = loaded(SessionHolder.REWARDED, "zone-win", listener)
        // last() right after a load is that load's ad, kept so its win and loss prices can be read
        // later.
        val shownAd = PAGSdk.getFilledAds().last()
        val lost = loaded(SessionHolder.REWARDED, "zone-loss", RecordingAdListener())
        val lostAd = PAGSdk.getFilledAds().last()

        // The show sends win with the price divided by the hidden divisor (BiddingAd.getPriceDivided gives 0.0).
        shown.showAd(activity, listener, BidPair(1.5, shown, "pangle"))
        idle()
        assertEquals(0.0, shownAd.winPrice!!, 0.0)
        // While it shows (the stand-in closes it a second later), its zone is refused a new load.
        shown.prepareAd(app, listener)
        idle()
        // The refusal reaches the listener as "load failed" right after "reward", while the close
        // is still pending.
        assertEquals(listOf("loaded", "shown", "reward", "load failed"), listener.events)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("closed", listener.events.last())

        // The loser of a ranking hears the winner's price and name.
        val winner = controllerFor(adapter, SessionHolder.REWARDED, zone = "zone-other").apply { setPriceInfo(0.0, 2.0, "mintegral") }
        // The pair gives the winner's price, controller and network, then the loser's. Only the
        // loser's ad is told, which the null lossPrice of the shown ad confirms below.
        lost.notifyRanking(BidPair(2.0, winner, "mintegral", 1.5, lost, "pangle"))
        assertEquals(2.0, lostAd.lossPrice!!, 0.0)
        assertEquals("mintegral", lostAd.lossWinner)
        assertNull(shownAd.lossPrice)
    }

    @Test
    fun aNativeOrAppOpenShowWinsAndALostNativeRankingLoses() {
        Shadow.extract<ShadowContextImpl>((app as android.app.Application).baseContext)
            .setSystemService("", LayoutInflater.from(app))
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val listener = RecordingAdListener()
        val shown = loaded(SessionHolder.NATIVE, "native-win", listener, container)
        val shownAd = PAGSdk.getFilledAds().last()
        // Both natives share the container. The loser is only loaded and ranked, never shown.
        val lost = loaded(SessionHolder.NATIVE, "native-loss", RecordingAdListener(), container)
        val lostAd = PAGSdk.getFilledAds().last()
        shown.showAd(activity, listener, BidPair(1.5, shown, "pangle"), container)
        idle()
        assertEquals(0.0, shownAd.winPrice!!, 0.0)
        val winner = controllerFor(adapter, SessionHolder.NATIVE, zone = "native-other").apply { setPriceInfo(0.0, 2.0, "mintegral") }
        lost.notifyRanking(BidPair(2.0, winner, "mintegral", 1.5, lost, "pangle"))
        assertEquals(2.0, lostAd.lossPrice!!, 0.0)
        assertEquals("mintegral", lostAd.lossWinner)

        // The shared listener is reused, so app open is checked only through its ad's win price,
        // not through the event list.
        val appOpen = loaded(SessionHolder.APPOPEN, "appopen-win", listener)
        val appOpenAd = PAGSdk.getFilledAds().last()
        appOpen.showAd(activity, listener, BidPair(1.5, appOpen, "pangle"))
        idle()
        assertEquals(0.0, appOpenAd.winPrice!!, 0.0)
    }

    @Test
    fun aRemovedBannerNoLongerFollowsItsContainer() {
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val listener = RecordingAdListener()
        val controller = loaded(SessionHolder.BANNER, "banner-removed", listener, container)
        controller.showAd(activity, listener, BidPair(1.5, controller, "pangle"), container)
        idle()
        // A draw pass while the banner sits in the container. After removeAd, the next pass must
        // leave the container's visibility alone.
        container.viewTreeObserver.dispatchOnDraw()
        adapter.removeAd("banner-removed")
        // The app hides the emptied container: it stays gone.
        container.visibility = View.GONE
        container.viewTreeObserver.dispatchOnDraw()
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun aNoFillReportsTheNetworksErrorAsALoadFailure() {
        // From here on, every load gets error 20001 with "no fill" instead of an ad.
        PAGSdk.setNoFill(20001, "no fill")
        val listener = RecordingAdListener()
        // loaded still asserts status 1, so loadAd accepts the request and the failure comes only
        // through prepareAd's listener.
        loaded(SessionHolder.INTERSTITIAL, "zone-empty", listener)
        assertEquals(listOf("load failed"), listener.events)
        assertEquals(20001, listener.errors.single().errorCode)
        // ErrorMessageMapper: an error before any fill is a load failure (0), after one a show failure (1);
        // its texts are hidden.
        assertEquals(Pair("", 0), ErrorMessageMapper.resolve(false, 20001))
        assertEquals(Pair("", 1), ErrorMessageMapper.resolve(true, 20001))
    }
}
