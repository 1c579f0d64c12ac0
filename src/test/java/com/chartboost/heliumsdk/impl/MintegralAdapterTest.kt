/*
 * Runs the Mintegral adapter behind a `NativeAdController` across the rewarded, interstitial,
 * splash, banner and native formats. `setUp` clears the cached adapter and the `SdkInitializer`
 * flag, so each test starts with an SDK that isn't initialized. It sets a rewarded fill and
 * installs a recording analytics tracker. `loadAndShow` gives the controller a container and
 * layout, prepares the ad, shows it and idles the main looper after each step. Banner tests then
 * drive the container's draw pass and visibility to check how the adapter keeps the banner in
 * step, and check that removing a zone detaches its view and reports "closed".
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
import com.applovin.mediation.MaxAd
import com.bytedance.sdk.openadsdk.core.cache.R
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeSDKFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

/**
 * The Mintegral adapter `MintegralAdapter` driven through `NativeAdController` over the Mintegral SDK's stand-in:
 * its start through `SdkInitializer`, the five formats' load and show, and freeing a zone.
 */
@RunWith(RobolectricTestRunner::class)
class MintegralAdapterTest {
    private lateinit var app: Context
    private lateinit var activity: Activity
    private lateinit var adapter: MintegralAdapter
    private lateinit var analytics: RecordingAnalytics
    private val events = RecordingAdListener()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        forgetAdapterInstance(MintegralAdapter::class.java)
        // The flag is static; left set by an earlier test, the first init here would answer
        // without starting the SDK.
        SdkInitializer.isInitialized = false
        MBridgeSDKFactory.setFill("reward", "1")
        analytics = RecordingAnalytics.install()
        adapter = MintegralAdapter.getInstance(startAdSdk(app))
    }

    @After
    fun tearDown() = RecordingAnalytics.uninstall(analytics)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A layout of -1 means none; only the native test passes a real layout id.
     */
    private fun loadAndShow(format: SessionHolder, container: ViewGroup? = null, layout: Int = -1): NativeAdController {
        val controller = controllerFor(adapter, format)
        // Full-screen formats get a detached frame here, while `showAd` below still gets the
        // caller's container, which may be null.
        controller.setContainer(container ?: FrameLayout(activity), layout)
        controller.prepareAd(app, events)
        idle()
        controller.showAd(activity, events, BidPair(0.0, controller, ""), container)
        idle()
        return controller
    }

    @Test
    fun initThroughSdkInitializerAnswersOnceAndASecondInitAtOnce() {
        val controller = controllerFor(adapter, SessionHolder.REWARDED)
        val results = mutableListOf<Int>()
        controller.loadAd("", app) { results += it }
        // The first load starts the SDK through `SdkInitializer` and reports 1 once.
        assertEquals(listOf(1), results)
        // A later start of the SDK answers its own caller only; the adapter's second init answers at once.
        SdkInitializer.init(app, "tag", "app", "key")
        controller.loadAd("", app) { results += it }
        assertEquals(listOf(1, 1), results)
    }

    @Test
    fun missingAppIdFailsTheInit() {
        // An empty zone leaves the SDK without an app id, so the init reports 0.
        val controller = controllerFor(adapter, SessionHolder.REWARDED, zone = "")
        val results = mutableListOf<Int>()
        controller.loadAd("", app) { results += it }
        assertEquals(listOf(0), results)
    }

    @Test
    fun rewardedInterstitialAndSplashLoadAndShow() {
        loadAndShow(SessionHolder.REWARDED)
        assertEquals(listOf("loaded", "shown", "reward", "closed"), events.events)
        events.events.clear()
        loadAndShow(SessionHolder.INTERSTITIAL)
        assertEquals(listOf("loaded", "shown", "closed"), events.events)
        events.events.clear()
        val decor = activity.window.decorView as ViewGroup
        // Counted before the splash so the check below shows its container was added and taken
        // away again.
        val children = decor.childCount
        loadAndShow(SessionHolder.SPLASH)
        assertEquals(listOf("loaded", "shown", "closed"), events.events)
        // The dismissed splash's container left the window.
        assertEquals(children, decor.childCount)
        // Each shown ad's revenue went to the analytics tracker, under its format.
        assertEquals(3, analytics.tracked.size)
    }

    @Test
    fun bannerFollowsItsContainerAndRemovingTheZoneFreesIt() {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        loadAndShow(SessionHolder.BANNER, container)
        // A shown banner reports no "closed" until its zone is removed.
        assertEquals(listOf("loaded", "shown"), events.events)
        val banner = container.getChildAt(0)
        assertEquals(View.VISIBLE, banner.visibility)

        // Each draw pass lets the adapter read the container's visibility: GONE makes the banner
        // INVISIBLE, and VISIBLE brings it back.
        container.viewTreeObserver.dispatchOnDraw()
        container.visibility = View.GONE
        container.viewTreeObserver.dispatchOnDraw()
        assertEquals(View.INVISIBLE, banner.visibility)
        container.visibility = View.VISIBLE
        container.viewTreeObserver.dispatchOnDraw()
        assertEquals(View.VISIBLE, banner.visibility)

        // Removing the zone detaches the banner from its container and reports "closed" to the
        // listener.
        adapter.removeAd("zone-1")
        assertEquals(0, container.childCount)
        assertEquals(listOf("loaded", "shown", "closed"), events.events)
        // The app hides the emptied container: it stays gone.
        container.visibility = View.GONE
        container.viewTreeObserver.dispatchOnDraw()
        // Once the banner is gone, draw passes no longer change the container's visibility.
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun aBannerShownAgainInItsWindowStaysTheBanner() {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val controller = loadAndShow(SessionHolder.BANNER, container)
        val banner = container.getChildAt(0)
        // Once in the window, a second show puts the banner itself back into the container.
        controller.showAd(activity, events, BidPair(0.0, controller, ""), container)
        idle()
        assertSame(banner, container.getChildAt(0))
    }

    @Test
    fun aBannerRefreshedInItsWindowReportsItselfAsTheAdsView() {
        val views = mutableListOf<View>()
        // Only the views handed to `onAdViewReady` are recorded; the other callbacks are ignored.
        val listener = object : AdLoadListener2 {
            override fun onAdViewReady(view: View, bundle: Bundle) { views += view }
            override fun onRankedPending(bundle: Bundle) {}
            override fun onAdLoadedSecond(bundle: Bundle) {}
            override fun onDisplayed(bundle: Bundle) {}
            override fun onFailedBundle(bundle: Bundle, error: AdError) {}
            override fun onDisplayFailedBundle(bundle: Bundle, error: AdError) {}
            override fun onMaxAdCached(ad: MaxAd) {}
        }
        val ad = BiddingAd("unit-1", "Unit", "", "network", JSONObject().put("", "zone-1"))
        // Loading with the activity and showing into a container that is in the window puts the
        // banner view into it.
        adapter.loadAd3(ad, activity, listener)
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        adapter.showAd(ad, activity, listener, container)
        // The banner's refresh fills it again while it is in the window.
        val banner = container.getChildAt(0) as MBBannerView
        banner.load()
        // Once from the show and once from the refresh, both times the same `MBBannerView`.
        assertEquals(listOf<View>(banner, banner), views)
    }

    @Test
    fun nativeBindsItsLayoutAndItsCloseButtonFreesTheZone() {
        // The layout inflater's service name is hidden: the test lends one under "".
        Shadow.extract<ShadowContextImpl>((app as android.app.Application).baseContext)
            .setSystemService("", LayoutInflater.from(app))
        val container = FrameLayout(activity)
        loadAndShow(SessionHolder.NATIVE, container, R.layout.abc_mbridge_native_ad)
        assertEquals(listOf("loaded", "shown"), events.events)
        val title = container.findViewById<TextView>(R.id.abc_nta_title)!!
        // The bound title shows the zone id the ad was loaded for.
        assertEquals("zone-1", title.text.toString())

        // Clicking the bound close view removes the native view and reports "closed".
        container.findViewById<View>(R.id.abc_nta_close)!!.performClick()
        assertEquals(0, container.childCount)
        assertEquals(listOf("loaded", "shown", "closed"), events.events)
    }

    @Test
    fun noFillReportsLoadFailed() {
        MBridgeSDKFactory.setNoFill("no fill")
        loadAndShow(SessionHolder.INTERSTITIAL)
        // The failed load is followed by a show that has no ad to show, and the errors carry the
        // no-fill report.
        assertEquals(listOf("load failed", "show failed"), events.events)
        assertFalse(events.errors.isEmpty())
    }
}
