/*
 * Robolectric tests of the ad layer. They cover the game's calls through AdBridge reporting to a
 * game bridge registered with BridgeRouter, the loading dialog shown around a dialog-format load,
 * and auto-refresh scheduling in FullScreenAdLoader. setUp starts the SDK on the test application.
 * tearDown clears the static game bridge and Lottie's cache so no test sees another's bridge or
 * animation. The private fields adController and scheduler are read by reflection to reach the
 * loader's internals.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import com.airbnb.lottie.LottieCompositionFactory
import com.bytedance.sdk.openadsdk.core.cache.R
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
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.ScheduledExecutorService

/** The game's ad calls through `AdBridge`, and the loading dialog around a load of `dialogFormat()` (a plain run: offline). */
@RunWith(RobolectricTestRunner::class)
@Config(application = EventTrackingTest.LentNamesApp::class)
class AdBridgeTest {
    private lateinit var app: Context
    private lateinit var activity: Activity

    /** The game's own bridge: keeps what the ad layer reports to it. */
    private class GameReports : EventTracker {
        /**
         * Each report is kept as "<int> <str>", so a failure reported under code 3 reads "3 "
         * followed by the error message.
         */
        val heard = mutableListOf<String>()
        override fun on(key: String, int: Int, str: String?) { heard += "$int $str" }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        startAdSdk(app)
    }

    @After
    fun tearDown() {
        // The bridge sits in a static field, so it would outlive this test unless reset here.
        BridgeRouter::class.java.getDeclaredField("gameBridge").apply { isAccessible = true }.set(null, null)
        LottieCompositionFactory.clearCache(app)
    }

    @Test
    fun theGameAdCallsReachOneObjectPerUnitAndReportToTheGameBridge() {
        val game = GameReports()
        BridgeRouter.instance.set("game", 0, false, "", game)
        val ads = AdBridge()

        // Each member answers its first branch (the keys are hidden): the interstitial's load, show and ready.
        ads.doAction("", 3, false, "unit-game")
        // Showing the unit whose load failed returns false.
        assertEquals(false, ads.jump("", "unit-game", 9))
        assertEquals(listOf("3 ${LoadErrors.NO_NETWORK.errorMsg}"), game.heard)
        assertEquals(false, ads.isEnabled("", 3, "unit-game"))
        // Code -1 answers a layout id, here the native ad layout.
        assertEquals(R.layout.abc_nta_native_ad, ads.getInt("", -1, ""))
    }

    @Test
    fun aLoadOfTheDialogFormatShowsTheLoadingDialogUntilItFails() {
        // Lends the animation under its hidden name ("", kept by Lottie under "asset_").
        LottieCompositionFactory.fromJsonStringSync("""{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":10,"h":10,"layers":[]}""", "asset_")
        // The loader uses the SDK manager started in setUp. The offline load fails before load
        // returns, so the dialog is already dismissed when checked, without idling the looper.
        val loader = AdLoader2("unit-dialog", SessionHolder.dialogFormat(), "test", SdkContext.getInstance(app).getSdkManager())

        loader.load(activity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog)
        assertTrue(shadowOf(dialog).hasBeenDismissed())
    }

    @Test
    fun aShownAdOfTheDialogFormatReportsNoDialogFailure() {
        LottieCompositionFactory.fromJsonStringSync("""{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":10,"h":10,"layers":[]}""", "asset_")
        // The device answers connected (hidden permission and service names lent), and an AdMob fill is cached for the unit.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            // Granting the requested permission and lending the connectivity service let the SDK's
            // network check pass.
            requestedPermissions = arrayOf("")
            requestedPermissionsFlags = intArrayOf(android.content.pm.PackageInfo.REQUESTED_PERMISSION_GRANTED)
        }
        Shadow.extract<ShadowContextImpl>((app as android.app.Application).baseContext)
            .setSystemService("", app.getSystemService(Context.CONNECTIVITY_SERVICE))
        MobileAds.setFill(0.002, "Title", "Description", "Advertiser", "Open", "reward", 1)
        val config = AdUnitConfig("unit-shown", "", "", "", "", 1, "unit-shown", "", "", "", "", emptyList(), AdUnitConfig.AdPolicyConfig())
        val unit = AdUnitState().apply { setAdUnitId("unit-shown"); setAdFormat(SessionHolder.dialogFormat()); setConfigEntity(config) }
        // Loads the platform ad straight into the unit's cache, and the check listener's loadAd
        // does nothing.
        NativeAdLoader3(unit, sdkManager(), object : AdCheckLoadListener {
            override fun loadAd(adUnitId: String, adFormat: SessionHolder, context: Context, adListener: NativeAdListener, loadFrom: Int) {}
        }).loadPlatformAd(app, placementFor(unit, "zone-shown"), RecordingAdListener())
        // Idling the main looper runs the posted load callbacks, so the fill is cached before the
        // loader asks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // This loader's controller needs the same unit config, set through its request params and
        // reached by reflection on adController.
        val loader = AdLoader2("unit-shown", SessionHolder.dialogFormat(), "test", sdkManager())
        (AdLoader2::class.java.getDeclaredField("adController").apply { isAccessible = true }.get(loader) as FullScreenAdLoader)
            .getRequestParamsFrom().setConfigEntity(config)
        val reports = mutableListOf<String>()
        // Each callback appends a word, so the expected list of just "shown" means one onAdLoaded
        // and no load or show failure.
        loader.addListener(SessionHolder.dialogFormat(), object : NativeAdListener2 {
            override fun onAdLoadFailed(natAd: AdUnitState, error: ErrorInfo, zoneId: String) { reports += "failed ${error.errorCode}" }
            override fun onAdLoaded(natAd: AdUnitState, zoneId: String) { reports += "shown" }
            override fun onAdClicked(natAd: AdUnitState, zoneId: String) {}
            override fun onAdShown(natAd: AdUnitState, zoneId: String) {}
            override fun onAdClosed(natAd: AdUnitState, zoneId: String) {}
            override fun onAdShowFailed(natAd: AdUnitState, error: ErrorInfo, zoneId: String) { reports += "show failed" }
        })
        loader.load(activity)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed())
        assertEquals(listOf("shown"), reports)
    }

    @Test
    fun aResetLoaderStopsItsAutoRefreshAndALaterConfigStartsItAgain() {
        val loader = AdLoader2("unit-refresh", SessionHolder.INTERSTITIAL, "test", sdkManager())
        val controller = AdLoader2::class.java.getDeclaredField("adController").apply { isAccessible = true }.get(loader) as FullScreenAdLoader
        val scheduler = FullScreenAdLoader::class.java.getDeclaredField("scheduler").apply { isAccessible = true }
        val config = AdUnitConfig("unit-refresh", "", "", "", "", 1, "unit-refresh", "", "", "", "", emptyList(),
            AdUnitConfig.AdPolicyConfig(reqAutoT = 30))
        // With reqAutoT set, scheduleRefresh creates a scheduler, and reset must shut it down.
        controller.scheduleRefresh(config)
        val first = scheduler.get(controller) as ScheduledExecutorService
        loader.reset()
        assertTrue(first.isShutdown)
        // A shut-down executor rejects new tasks, so the next schedule must build a fresh one.
        controller.scheduleRefresh(config)
        val second = scheduler.get(controller) as ScheduledExecutorService
        assertFalse(second.isShutdown)
        loader.reset()
        assertTrue(second.isShutdown)
    }

    private fun sdkManager() = SdkContext.getInstance(app).getSdkManager()
}
