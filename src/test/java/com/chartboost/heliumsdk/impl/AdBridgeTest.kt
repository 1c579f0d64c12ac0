package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import com.airbnb.lottie.LottieCompositionFactory
import com.bytedance.sdk.openadsdk.core.cache.R
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog

/** The game's ad calls through `AdBridge`, and the loading dialog around a load of `dialogFormat()` (a plain run: offline). */
@RunWith(RobolectricTestRunner::class)
@Config(application = EventTrackingTest.LentNamesApp::class)
class AdBridgeTest {
    private lateinit var app: Context
    private lateinit var activity: Activity

    /** The game's own bridge: keeps what the ad layer reports to it. */
    private class GameReports : EventTracker {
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
        assertEquals(false, ads.jump("", "unit-game", 9))
        assertEquals(listOf("3 ${LoadErrors.NO_NETWORK.errorMsg}"), game.heard)
        assertEquals(false, ads.isEnabled("", 3, "unit-game"))
        assertEquals(R.layout.abc_nta_native_ad, ads.getInt("", -1, ""))
    }

    @Test
    fun aLoadOfTheDialogFormatShowsTheLoadingDialogUntilItFails() {
        // Lends the animation under its hidden name ("", kept by Lottie under "asset_").
        LottieCompositionFactory.fromJsonStringSync("""{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":10,"h":10,"layers":[]}""", "asset_")
        val loader = AdLoader2("unit-dialog", SessionHolder.dialogFormat(), "test", SdkContext.getInstance(app).getSdkManager())

        loader.load(activity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog)
        assertTrue(shadowOf(dialog).hasBeenDismissed())
    }
}
