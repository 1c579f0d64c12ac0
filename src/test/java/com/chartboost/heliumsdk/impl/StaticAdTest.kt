/*
 * Tests fullscreen ads whose bid adm is either static HTML or MRAID. The FinishingWebView shadow,
 * installed through @Config, makes loadDataWithBaseURL fire the client's page-load callbacks.
 * showLoadedAd loads the bid through FullscreenAdController, shows it, and builds StaticAdActivity
 * from the started intent. The tests then call the web view client directly with a synthetic
 * WebResourceRequest and check the listener's event list, the intent a link opens, and when the
 * screen finishes.
 */
package com.chartboost.heliumsdk.impl

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.ErrorType
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticWebView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

/** A web view whose loads finish, as a real one's would (Robolectric's reports no page load by default). */
@Implements(WebView::class)
class FinishingWebView : ShadowWebView() {
    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        // Callbacks fire before delegating, so the page reports itself finished even though
        // nothing is rendered.
        performSuccessfulPageLoadClientCallbacks()
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }
}

/** A fullscreen ad whose bid carries static HTML: loaded, then shown in its web view's screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FinishingWebView::class])
class StaticAdTest {
    /**
     * Host activity; show starts the ad screen from it, and link taps open their intents from it.
     */
    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
    private val heard = mutableListOf<String>()
    private val listener = object : AdShowListener {
        override fun onAdShowSuccess(molocoAd: MolocoAd) { heard += "shown" }
        override fun onAdShowFailed(molocoAdError: MolocoAdError) { heard += molocoAdError.errorType.name }
        override fun onAdClicked(molocoAd: MolocoAd) { heard += "clicked" }
        override fun onAdHidden(molocoAd: MolocoAd) { heard += "hidden" }
    }

    private fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A single link, whose URL is fed to shouldOverrideUrlLoading later.
     */
    private val adm = """<html><body><a href="http://localhost/landing">Go</a></body></html>"""

    /**
     * A main-frame GET with a gesture, no redirect and no headers, as a user's tap on a link would
     * make.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** Loads a bid of [adm] through a fullscreen ad and shows it: its screen, open. */
    private fun showLoadedAd(): ActivityController<StaticAdActivity> {
        // Tracking sends are dropped.
        val ad = FullscreenAdController<AdShowListener>(activity, "placement", object : PersistentHttpRequest {
            override fun send(url: String) = Unit
        }) { AdFormatOptions(VastConfig(), WebRenderer(1), WebRenderer(1)) }
        val bidJson = JSONObject().put("seatbid", JSONArray().put(JSONObject().put("bid", JSONArray().put(
            JSONObject().put("adm", adm),
        )))).toString()
        var loaded: Any? = null
        ad.load(bidJson, object : AdLoad.Listener {
            override fun onAdLoadSuccess(molocoAd: MolocoAd) { loaded = molocoAd }
            override fun onAdLoadFailed(molocoAdError: MolocoAdError) { loaded = molocoAdError.errorType }
        })
        // Polls up to 200 times at 50 ms, about 10 s, for either load callback.
        repeat(200) { if (loaded == null) { idle(); Thread.sleep(50) } }
        // A failed load stores an ErrorType, so comparing classes fails here with a readable
        // mismatch.
        assertEquals(MolocoAd::class, loaded!!::class)
        // This markup counts as a STATIC creative.
        assertEquals(AdCreativeType.STATIC, ad.getCreativeType())

        ad.show(listener)
        idle()
        // show only starts an intent, so the screen is built from it; the second idle lets its
        // content compose.
        val screen = Robolectric.buildActivity(StaticAdActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        idle()
        return screen
    }

    private fun webView(screen: ActivityController<StaticAdActivity>) =
        views(screen.get().findViewById<View>(android.R.id.content)!!).filterIsInstance<StaticWebView>().single()

    @Test
    fun aStaticBidShowsInItsScreenItsLinkOpensAsAClickAndItClosesAfterItsDelay() {
        val screen = showLoadedAd()
        assertNull(screen.get().actionBar)
        val view = screen.get().findViewById<View>(android.R.id.content)!!
        val webView = webView(screen)
        // The web view received the adm unchanged.
        assertEquals(adm, shadowOf(webView).lastLoadDataWithBaseURL.data)
        // Returning true means the ad handles the link itself, by starting an ACTION_VIEW intent
        // from the host activity instead of navigating the web view.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("http://localhost/landing")))
        idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "http://localhost/landing", opened.action to opened.dataString)

        // Back does nothing during the close delay; after it the close button closes the screen.
        screen.get().onBackPressedDispatcher.onBackPressed()
        assertFalse(screen.get().isFinishing)
        // 15 steps of 100 ms on both clocks, 1.5 s in all, before the Close control is looked for.
        repeat(15) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        idle()
        val close = nodes(view).first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Close") }
        close.config[SemanticsActions.OnClick].action!!.invoke()
        // Clicking Close finishes the screen at once.
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
        idle()
        // clicked comes from the link alone, and hidden comes only after the screen is destroyed
        // and idled.
        assertEquals(listOf("shown", "clicked", "hidden"), heard)
    }

    @Test
    fun aPageThatFailsOnScreenIsARendererErrorAndItsScreenCloses() {
        val screen = showLoadedAd()
        val webView = webView(screen)
        // A main-frame connection error while the ad is on screen.
        shadowOf(webView).webViewClient.onReceivedError(webView, request("http://localhost/"), object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_CONNECT
            override fun getDescription() = "refused"
        })
        idle()
        assertTrue(screen.get().isFinishing)
        // The error is reported as AD_RENDERER_ERROR_OCCURRED after shown, and the closing screen
        // then reports hidden.
        assertEquals(listOf("shown", "AD_RENDERER_ERROR_OCCURRED", "hidden"), heard)
        screen.pause().stop().destroy()
    }

    @Test
    fun aBidWithMraidMarkupHasNoRendererSoItsLoadFails() {
        val ad = FullscreenAdController<AdShowListener>(activity, "placement", object : PersistentHttpRequest {
            override fun send(url: String) = Unit
        }) { AdFormatOptions(VastConfig(), WebRenderer(1), WebRenderer(1)) }
        val bidJson = JSONObject().put("seatbid", JSONArray().put(JSONObject().put("bid", JSONArray().put(
            JSONObject().put("adm", """<script src="mraid.js"></script><div>Ad</div>"""),
        )))).toString()
        var loaded: Any? = null
        ad.load(bidJson, object : AdLoad.Listener {
            override fun onAdLoadSuccess(molocoAd: MolocoAd) { loaded = molocoAd }
            override fun onAdLoadFailed(molocoAdError: MolocoAdError) { loaded = molocoAdError.errorType }
        })
        // Up to 100 polls at 50 ms, about 5 s.
        repeat(100) { if (loaded == null) { idle(); Thread.sleep(50) } }
        // The load fails with GENERAL_AD_LOAD_ERROR, yet the creative type is still MRAID, so the
        // type is set even when the load fails.
        assertEquals(ErrorType.GENERAL_AD_LOAD_ERROR, loaded)
        assertEquals(AdCreativeType.MRAID, ad.getCreativeType())
    }
}
