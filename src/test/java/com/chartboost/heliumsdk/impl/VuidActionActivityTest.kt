/*
 * Tests the web screen opened with a "web_url" extra and the "login" JavaScript interface it
 * installs. setUp points the login and refresh endpoints at a local server that answers LOGIN. It
 * initializes SdkHost, clears any stored token and drops the event store, so a login yields tok-1.
 * open builds the screen through Robolectric and webView finds its web view. idleUntil polls for
 * results that need the network, and storedEvents counts the vuid request events that
 * forgetAthenaStore resets between tests.
 */
package com.chartboost.heliumsdk.impl

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.Button
import android.widget.TextView
import com.cloud.tmc.vuid.R
import com.cloud.tmc.vuid.ui.activity.ActionActivity
import com.tmc.webview.ActionWebView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The vuid web screen (ActionActivity) and its JS bridge "login", opened from its intent. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VuidActionActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * isNativeHeader=true is a flag in the page URL; with it, the test expects the header and
     * progress bar to be shown.
     */
    private val url = "https://vuid.test/page?isNativeHeader=true"

    @Before
    fun setUp() {
        // Every request, whatever its path, gets 200 with the LOGIN body.
        server.dispatcher = answering(200, LOGIN)
        server.start()
        // Endpoints on the local server and a test signing key, all set before SdkHost is
        // initialized.
        System.setProperty("vuid.login.url", server.url("/login").toString())
        System.setProperty("vuid.refresh.url", server.url("/refresh").toString())
        System.setProperty("vuid.sign.key", "test-key")
        SdkHost.Builder(app).setAppId("app-1").init()
        // Starts each test without a token.
        VuidManager().clearToken()
        forgetAthenaStore()
    }

    @After
    fun tearDown() {
        server.shutdown()
        forgetAthenaStore()
    }

    /** Athena keeps its event store (of the first test's files) for the process: each test opens its own. */
    private fun forgetAthenaStore() {
        // Waits first for a task posted to the bootstrap's queue, then nulls the static field by
        // reflection. set takes null as its target because the field is static.
        storedEvents()
        val store = SdkBootstrap::class.java.getDeclaredField("eventManager")
        store.isAccessible = true
        store.set(null, null)
    }

    @Test
    fun theScreenLoadsThePageWithTheHeaderAndProgressItsFlagsAskAndShowsThePageTitle() {
        // The login goes unanswered here, so no token's script replaces the page as the last load.
        server.dispatcher = object : Dispatcher() {
            // NO_RESPONSE keeps the connection open without ever answering.
            override fun dispatch(request: RecordedRequest) = MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)
        }
        val activity = open(url).get()
        val web = webView(activity)

        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_header)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress_bar)!!.visibility)
        // The chrome client's title callback, then the page's finish, lead to the title shown in
        // tv_title.
        shadowOf(web).webChromeClient.onReceivedTitle(web, "Vuid page")
        shadowOf(web).webViewClient.onPageFinished(web, url)
        assertEquals("Vuid page", activity.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Drawn for real because the class runs in native graphics mode; the PNG lands under
        // target.
        writeScreenshot(activity, "target/vuid-action-screen.png")

        // Without isNativeHeader, and with isNativeLoading=false, the header and progress bar are
        // gone.
        val plain = open("https://vuid.test/page?isNativeLoading=false").get()
        assertEquals(View.GONE, plain.findViewById<View>(R.id.layout_header)!!.visibility)
        assertEquals(View.GONE, plain.findViewById<View>(R.id.progress_bar)!!.visibility)
    }

    @Test
    fun backGoesBackInThePageHistoryElseFinishes() {
        val activity = open(url).get()
        val web = shadowOf(webView(activity))

        // With history, back calls goBack once and keeps the screen; without it, the screen
        // finishes.
        web.setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)

        web.setCanGoBack(false)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aMainFrameErrorShowsTheReloadViewWhoseButtonReloads() {
        val activity = open(url).get()
        val web = webView(activity)
        val client = shadowOf(web).webViewClient

        // A subframe error leaves the reload view out of the layout, so findViewById returns null.
        client.onReceivedError(web, request(mainFrame = false), null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertNull(activity.findViewById<Button>(R.id.btn_reload))

        client.onReceivedError(web, request(mainFrame = true), null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val reload = activity.findViewById<Button>(R.id.btn_reload)!!
        assertEquals(View.VISIBLE, reload.visibility)
        reload.performClick()
        assertEquals(1, shadowOf(web).reloadInvocations)
    }

    @Test
    fun fullProgressTracksOneVuidRequestEvent() {
        val controller = open(url)
        val web = webView(controller.get())
        val before = storedEvents()

        // Two reports of 100 % yield one event; the screen is destroyed before counting.
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        controller.pause().stop().destroy()

        assertEquals(before + 1, storedEvents())
    }

    @Test
    fun aTokenSuccessCallsThePageAndATokenErrorToastsAndFinishes() {
        val activity = open(url).get()
        val web = shadowOf(webView(activity))

        // Starting SdkHost logs in against the LOGIN answer; the screen then calls tokenSuccess in
        // the page.
        SdkHost.start(app)
        idleUntil { web.lastLoadedUrl == "javascript:tokenSuccess()" }

        VuidManager().clearToken()
        // With no token and a 500 answer, the screen finishes and toasts the status code, a comma
        // and the body.
        server.dispatcher = answering(500, """{"code":"GW.5000"}""")
        SdkHost.start(app)
        idleUntil { activity.isFinishing }
        assertTrue(ShadowToast.showedToast("""500,{"code":"GW.5000"}"""))
    }

    @Test
    fun afterAStopANewLoginReloadsThePage() {
        val controller = open(url)
        val web = shadowOf(webView(controller.get()))

        // A full stop and restart: the test expects one reload, and one request in all reaching
        // the server.
        controller.pause().stop().restart().start().resume()

        idleUntil { web.reloadInvocations == 1 }
        assertEquals(1, server.requestCount)
    }

    @Test
    fun theLoginBridgeAnswersThePageAndRunsItsTasks() {
        // Fetches a token before the screen opens, so the bridge has tok-1 to give.
        val answered = VuidSdkTest.Answers(1)
        HeliumSdkManager.fetchVToken(answered)
        answered.await()
        val activity = open(url).get()
        val web = shadowOf(webView(activity))
        val bridge = web.getJavascriptInterface("login") as JsBridge
        // Invokes the first public method of that name on the bridge's runtime class with the
        // given arguments.
        fun call(name: String, vararg args: Any?) =
            bridge.javaClass.methods.first { it.name == name }.invoke(bridge, *args)

        assertEquals("tok-1", call("getToken"))
        assertEquals("vuid-1", bridge.getVuid())
        assertEquals("suid-1", bridge.getSuid())
        // The advertising id when one is known, otherwise an empty string.
        assertEquals(AdvertisingIdFetcher.advertisingInfo?.advertisingId ?: "", bridge.getGaid())
        assertEquals("en-US", bridge.getLanguage())

        // The bridge reports logged in before any user is set; afterwards, setUser's flag decides
        // it.
        assertEquals(true, bridge.isCheckHostLogined())
        var hostLogins = 0
        HeliumSdkManager.config = Callback4 { hostLogins++ }
        SdkHost.setUser("host-7", false)
        assertEquals(false, bridge.isCheckHostLogined())
        SdkHost.setUser("host-7", true)
        assertEquals(true, bridge.isCheckHostLogined())
        // jumpHostLogin reaches the config callback once the main looper runs.
        bridge.jumpHostLogin()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, hostLogins)
        // Cleared so the callback doesn't stay set for later tests.
        HeliumSdkManager.config = null

        // The second argument names the page function that is called once the code is copied.
        call("copyCode", "CODE-1", "onCopied")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:onCopied()", web.lastLoadedUrl)

        val started = shadowOf(activity)
        // Task 1 opens a screen with web_url, 2 opens the URL with ACTION_VIEW, and 3 starts an
        // intent whose EXTRA_INTENT carries the text.
        call("nativeDoTask", 1, "https://vuid.test/task")
        assertEquals("https://vuid.test/task", started.nextStartedActivity.getStringExtra("web_url"))
        call("nativeDoTask", 2, "https://vuid.test/browser")
        val view = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse("https://vuid.test/browser"), view.data)
        call("nativeDoTask", 3, "share me")
        val share = started.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        assertEquals("share me", share?.getStringExtra(Intent.EXTRA_TEXT))
        // The new page opens in another ActionActivity.
        call("openNewWebView", "https://vuid.test/new")
        val opened = started.nextStartedActivity
        assertEquals(ActionActivity::class.java.name, opened.component?.className)
        assertEquals("https://vuid.test/new", opened.getStringExtra("web_url"))

        call("goBack")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theTokenGoesOnlyToAPageOfTheOriginTheScreenWasOpenedWith() {
        val answered = VuidSdkTest.Answers(1)
        HeliumSdkManager.fetchVToken(answered)
        answered.await()
        val web = webView(open(url).get())
        val bridge = shadowOf(web).getJavascriptInterface("login")
        val client = shadowOf(web).webViewClient

        client.onPageStarted(web, "https://other.test/page", null)
        assertEquals("", bridge.javaClass.getMethod("getToken").invoke(bridge))
        client.onPageStarted(web, "https://vuid.test/next", null)
        assertEquals("tok-1", bridge.javaClass.getMethod("getToken").invoke(bridge))
    }

    @Test
    fun theBridgeAnswersTheCountryCodeOfTheAppsLocale() {
        val bridge = shadowOf(webView(open(url).get())).getJavascriptInterface("login") as JsBridge
        // US comes from the app's locale, the same one that gives en-US as the language above.
        assertEquals("US", bridge.getCountryCode())
    }

    /**
     * setup runs the screen through create, start and resume, with the page URL as the web_url
     * extra.
     */
    private fun open(pageUrl: String): ActivityController<ActionActivity> =
        Robolectric.buildActivity(ActionActivity::class.java,
            Intent(app, ActionActivity::class.java).putExtra("web_url", pageUrl)).setup()

    private fun webView(activity: ActionActivity) = activity.findViewById<ActionWebView>(R.id.web_view)

    /**
     * Posts to the bootstrap's queue for app 4466 and waits up to 5 s for it to run. It then
     * counts the sunnbird_vuid_request events stored at any time.
     */
    private fun storedEvents(): Int {
        val done = CountDownLatch(1)
        SdkBootstrap.forAppId(4466).post { done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        return AthenaEventManager().queryEventCount(0, Long.MAX_VALUE, "sunnbird_vuid_request")
    }

    /**
     * Real time passes between idles so work off the main thread can progress; the check fails
     * after 10 s.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            assertFalse("timed out", System.currentTimeMillis() > end)
        }
    }

    /**
     * A request for the test page; only whether it is for the main frame varies.
     */
    private fun request(mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(this@VuidActionActivityTest.url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /**
     * Answers every request with the given status and body.
     */
    private fun answering(code: Int, body: String) = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(code).setBody(body)
    }

    private fun writeScreenshot(activity: ActionActivity, path: String) {
        val window = activity.window.decorView
        val screen = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(screen))
        FileOutputStream(File(path)).use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        /**
         * Code 0 with token tok-1, vuid-1 and suid-1, the values the bridge tests expect.
         */
        const val LOGIN = """{"code":0,"data":{"vuidToken":"tok-1","vuid":"vuid-1","suid":"suid-1","newVuidToken":"tok-1"}}"""
    }
}
