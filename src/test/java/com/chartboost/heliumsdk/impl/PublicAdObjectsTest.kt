/*
 * Runs the three public ad objects (interstitial, banner and native) on an offline device against
 * a started ad SDK. Each must first report the no-network load failure to its listener, and must
 * refuse to show or to report itself ready. Reports records each callback as a string, so both
 * order and error code can be compared.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The public ad objects in a plain run: the device is offline (hidden permission and service names). */
@RunWith(RobolectricTestRunner::class)
@Config(application = EventTrackingTest.LentNamesApp::class)
class PublicAdObjectsTest {
    private lateinit var app: Context
    private lateinit var activity: Activity

    /** Hears what a public ad object reports to the game's side. */
    private class Reports : NativeAdListener2 {
        val events = mutableListOf<String>()
        override fun onAdLoadFailed(natAd: AdUnitState, error: ErrorInfo, zoneId: String) { events += "load failed ${error.errorCode}" }
        override fun onAdLoaded(natAd: AdUnitState, zoneId: String) { events += "loaded" }
        override fun onAdClicked(natAd: AdUnitState, zoneId: String) { events += "clicked" }
        override fun onAdShown(natAd: AdUnitState, zoneId: String) { events += "shown" }
        override fun onAdClosed(natAd: AdUnitState, zoneId: String) { events += "closed" }
        override fun onAdShowFailed(natAd: AdUnitState, error: ErrorInfo, zoneId: String) { events += "show failed" }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The returned value is not kept; each public object below is built from the application
        // and a unit id alone.
        startAdSdk(app)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun publicAdObjectsReportNoNetworkAndShowNothing() {
        // The expected first event, built from the same error code the SDK gives for no network.
        val noNetwork = "load failed ${AdErrorCodes.noNetwork().errorCode}"

        val interstitial = AdLoaderWrapper(app, "unit-public-i")
        val interstitialReports = Reports().also { interstitial.addListener(it) }
        interstitial.refresh()
        // The failure is checked before any idle, so refresh records it on the calling thread.
        // show(null) answers false with nothing loaded.
        assertFalse(interstitial.show(null))
        assertEquals(noNetwork, interstitialReports.events.first())
        // reportAndCheck also answers false after the failed load.
        assertFalse(interstitial.reportAndCheck())

        val banner = BannerAdController(app, "unit-public-b")
        val bannerReports = Reports().also { banner.setListener(it) }
        banner.loadAd()
        assertFalse(banner.showAd(FrameLayout(activity), null))
        assertEquals(noNetwork, bannerReports.events.first())

        val native = NativeAdLoader2(app, "unit-public-n")
        val nativeReports = Reports().also { native.setListener(it) }
        native.load()
        assertFalse(native.isReady(null))
        assertEquals(noNetwork, nativeReports.events.first())
        // Drains what the three loads posted, after the checks, which already pass without it.
        idle()
    }
}
