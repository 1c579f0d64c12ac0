/*
 * Tests BigoMediationAdapter through NativeAdController, with BigoAdSdk.setFill setting the price
 * and texts the SDK answers loads with. The loaded helper builds a controller for a format and
 * zone, requires load status 1, prepares it with a RecordingAdListener and idles the main looper
 * so that the asynchronous callbacks arrive. Shows go through controller.showAd with a BidPair,
 * and listener.events records the callback order that is checked for each format. Other tests
 * cover a splash shown through the adapter directly, a native ad that keeps its own fill, the
 * removal of a banner, and win and loss prices reaching the filled bid.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.question.king.game.R
import org.junit.Assert.assertEquals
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
import sg.bigo.ads.BigoAdSdk

/** The Bigo adapter driven through `NativeAdController` over the Bigo SDK's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EventTrackingTest.LentNamesApp::class)
class BigoAdapterTest {
    private lateinit var app: Context
    private lateinit var activity: Activity
    private lateinit var adapter: BigoMediationAdapter

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        adapter = BigoMediationAdapter.getInstance(startAdSdk(app))
        // This default fill of price 1500 with title, description and call-to-action texts holds
        // until a test calls setFill again.
        BigoAdSdk.setFill(1500.0, "Title", "Description", "Open")
    }

    /**
     * Runs everything posted to the main looper, which is where the adapter's callbacks are
     * delivered.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun loaded(format: SessionHolder, zone: String, listener: RecordingAdListener, container: FrameLayout? = null): NativeAdController {
        val controller = controllerFor(adapter, format, zone = zone)
        // When a container is given, it is registered with the native layout whose title view the
        // tests read later.
        container?.let { controller.setContainer(it, R.layout.abc_nta_native_ad) }
        var status = -1
        // loadAd reports its status through a callback, and anything other than 1 fails the helper
        // at once.
        controller.loadAd(zone, app) { status = it }
        assertEquals(1, status)
        // prepareAd requests the fill, and the "loaded" event reaches the listener only after
        // idle.
        controller.prepareAd(app, listener)
        idle()
        return controller
    }

    @Test
    fun eachFormatLoadsAndShows() {
        // The native template is inflated through the inflater under the hidden service name: the test lends it.
        Shadow.extract<ShadowContextImpl>((app as android.app.Application).baseContext)
            .setSystemService("", LayoutInflater.from(app))
        // The container is the activity's content view, so the banner and native views are
        // attached to a window.
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val formats = listOf(SessionHolder.REWARDED, SessionHolder.INTERSTITIAL, SessionHolder.SPLASH,
            SessionHolder.BANNER, SessionHolder.NATIVE)
        // Each format gets its own zone, zone-i, so the fills of different formats are kept apart.
        for ((i, format) in formats.withIndex()) {
            val listener = RecordingAdListener()
            val controller = loaded(format, "zone-$i", listener, container)
            // A BidPair with one entry: price 1.5 for this controller under the bidder name bigo.
            controller.showAd(activity, listener, BidPair(1.5, controller, "bigo"), container)
            idle()
            // The splash's bidder flag goes into its bundle under the hidden key after the zone, so its
            // listener keeps the fill under no zone and the show finds none.
            val expected = when (format) {
                // Only the rewarded format reports a reward, between "shown" and "closed".
                SessionHolder.REWARDED -> listOf("loaded", "shown", "reward", "closed")
                SessionHolder.INTERSTITIAL -> listOf("loaded", "shown", "closed")
                SessionHolder.SPLASH -> listOf("loaded", "show failed")
                else -> listOf("loaded", "shown")
            }
            // The zone is used as the assertion message, so a failure names the format that broke.
            assertEquals("zone-$i", expected, listener.events)
        }
        // Checked once after the loop: native is shown last, so its fill's title is the one in the
        // title view.
        assertEquals("Title", container.findViewById<TextView>(R.id.abc_nta_title)?.text)
    }

    @Test
    fun aSplashThatFinishesLeavesTheWindowAndCloses() {
        // The listener keeps the fill under the zone read from the hidden key (""), which NativeAdController
        // refuses: the adapter is asked directly for the zone "". The bidder flag is false.
        val heard = mutableListOf<String>()
        val listener = object : ProgressListener {
            override fun onSuccess(bundle: Bundle) { heard += "loaded" }
            override fun onStart(bundle: Bundle) { heard += "shown" }
            override fun onAdSkipped(bundle: Bundle) { heard += "closed" }
            override fun onComplete(bundle: Bundle) { heard += "clicked" }
            override fun onError(bundle: Bundle, error: AdError) { heard += "load failed" }
            override fun onErrorBundle(bundle: Bundle, error: AdError) { heard += "show failed" }
        }
        val controller = controllerFor(adapter, SessionHolder.SPLASH, zone = "")
        // buildAd without a bid gives the load request, and buildAd with a BidPair gives the show
        // request.
        adapter.loadAd(controller.getPlatformEntity().buildAd(), app, listener)
        val window = activity.window.decorView as ViewGroup
        // The decor view's child count before the show, which must be the same again once the
        // splash finishes.
        val views = window.childCount
        adapter.showAd(controller.getPlatformEntity().buildAd(BidPair(1.5, controller, "bigo")), activity, listener)
        idle()
        // onAdSkipped is recorded as "closed", so the finished splash ends the sequence there.
        assertEquals(listOf("loaded", "shown", "closed"), heard)
        // The window holds as many views as before the show once the splash has closed.
        assertEquals(views, window.childCount)
    }

    @Test
    fun aNativeAdShownAfterAnotherZonesFillKeepsItsOwnTexts() {
        Shadow.extract<ShadowContextImpl>((app as android.app.Application).baseContext)
            .setSystemService("", LayoutInflater.from(app))
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val listener = RecordingAdListener()
        // The first zone loads a fill with price 900 and the title First.
        BigoAdSdk.setFill(900.0, "First", "Description", "Open")
        val first = loaded(SessionHolder.NATIVE, "zone-first", listener, container)
        // The SDK's fill changes before the second load, so a show that read the latest fill would
        // display Title.
        BigoAdSdk.setFill(1500.0, "Title", "Description", "Open")
        loaded(SessionHolder.NATIVE, "zone-second", RecordingAdListener())
        first.showAd(activity, listener, BidPair(1.5, first, "bigo"), container)
        idle()
        // The first controller still shows the title it loaded with.
        assertEquals("First", container.findViewById<TextView>(R.id.abc_nta_title)?.text)
    }

    @Test
    fun aRemovedBannerNoLongerFollowsItsContainer() {
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val listener = RecordingAdListener()
        val controller = loaded(SessionHolder.BANNER, "banner-removed", listener, container)
        controller.showAd(activity, listener, BidPair(1.5, controller, "bigo"), container)
        idle()
        // A draw pass while the banner is shown in the container.
        container.viewTreeObserver.dispatchOnDraw()
        // removeAd, called with the zone, takes the banner's view out of the container.
        adapter.removeAd("banner-removed")
        assertEquals(0, container.childCount)
        // The app hides the emptied container: it stays gone.
        container.visibility = View.GONE
        // A draw after the removal must leave the container's visibility as the app set it.
        container.viewTreeObserver.dispatchOnDraw()
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun showNotifiesWinLostRankingNotifiesLossAndRemovingFreesTheZone() {
        val listener = RecordingAdListener()
        val shown = loaded(SessionHolder.INTERSTITIAL, "zone-win", listener)
        // last() is the ad just filled for zone-win, and its bid is kept to read the win notice.
        val shownBid = BigoAdSdk.getFilledAds().last().bid
        val lost = loaded(SessionHolder.INTERSTITIAL, "zone-loss", RecordingAdListener())
        val lostBid = BigoAdSdk.getFilledAds().last().bid

        // The winner hears the second price (in thousandths) and bidder.
        shown.showAd(activity, listener, BidPair(2.0, shown, "bigo", 1.2, lost, "pangle"))
        idle()
        // The second price of 1.2 arrives as 1200.0.
        assertEquals(1200.0, shownBid.winPrice!!, 1e-9)
        // The loser hears the winner's price (in thousandths) and name.
        lost.notifyRanking(BidPair(2.0, shown, "pangle", 1.0, lost, "bigo"))
        // The winner's price of 2.0 arrives as 2000.0, together with the winner's name pangle.
        assertEquals(2000.0, lostBid.lossPrice!!, 1e-9)
        assertEquals("pangle", lostBid.lossWinner)

        // Removed, the zone's ad is destroyed and gone: a show fails.
        adapter.removeAd("zone-loss")
        // The last filled ad is the one loaded for zone-loss, and removing the zone destroyed it.
        assertTrue(BigoAdSdk.getFilledAds().last().isDestroyed)
        val late = RecordingAdListener()
        lost.showAd(activity, late, BidPair(2.0, lost, "bigo"))
        idle()
        // Only "show failed" is heard, with no "shown" or "closed".
        assertEquals(listOf("show failed"), late.events)
    }
}
