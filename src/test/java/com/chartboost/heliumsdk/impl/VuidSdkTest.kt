/*
 * Tests the SDK through SdkHost and HeliumSdkManager against a MockWebServer whose URLs and
 * signing key are passed in as system properties. Each test starts with no stored token and no
 * host user, so a token fetch begins as a login. A stored token turns it into a refresh instead.
 * Failures, retries and toasts are posted to the main looper, so the waits keep idling it. Static
 * state such as retryCount, initialized and the listener outlives a test, so it is reset by
 * reflection or cleared by hand.
 */
package com.chartboost.heliumsdk.impl

import android.app.Application
import android.os.Looper
import android.util.Base64
import org.robolectric.RuntimeEnvironment
import com.cloud.tmc.vuid.ui.activity.ActionActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The vuid SDK from SdkHost: set-up, token login and refresh against a local server, the web page. */
@RunWith(RobolectricTestRunner::class)
class VuidSdkTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // The login and refresh requests go to these URLs, and the x-tr-signature header is keyed
        // with this value, as withNoTokenASignedLogin checks.
        System.setProperty("vuid.login.url", server.url("/login").toString())
        System.setProperty("vuid.refresh.url", server.url("/refresh").toString())
        System.setProperty("vuid.sign.key", "test-key")
        SdkHost.Builder(app).setTestMode(false).setAppId("app-1").init()
        // Clearing the token makes fetchVToken send a login; a token left over from another test
        // would send it to /refresh instead.
        VuidManager().clearToken()
        SdkHost.setUser(null, false)
    }

    @After
    fun tearDown() {
        // Re-initialising with test mode off keeps the debug flag that the first test turns on
        // from reaching later test classes.
        SdkHost.Builder(app).setTestMode(false).setAppId("app-1").init()
        server.shutdown()
    }

    @Test
    fun setUpKeepsTheAppAndStartsAthenaAndAnEmptyAppIdToasts() {
        SdkHost.Builder(app).setTestMode(true).setAppId("").init()
        // The empty-app-id toast is posted to the main looper and is only visible after idling it.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Please set the appId", ShadowToast.getTextOfLatestToast())
        assertSame(app, SdkHost.getApplication())
        assertEquals(app.packageName, HeliumSdkManager.packageName)
        // setTestMode(true) is what turns on the debug flag checked here.
        assertTrue(AthenaConfig.isDebug())
        assertEquals(LocaleUtils.getLanguage(app), JsonPoster.Holder.poster.language)
    }

    @Test
    fun withNoTokenASignedLoginStoresTheAnswerAndAnswersEveryWaitingListener() {
        server.enqueue(MockResponse().setBody(
            """{"code":0,"data":{"vuidToken":"tok-1","vuid":"vuid-1","suid":"suid-1"},"message":"ok"}"""))
        SdkHost.setUser("host-7", true)
        val first = Answers(1)
        val second = Answers(1)

        // Both requests are made before the answer arrives. The request count of 1 below shows
        // that they share one login and both get its result.
        HeliumSdkManager.fetchVToken(first)
        HeliumSdkManager.fetchVToken(second)
        first.await()
        second.await()

        // Each answer is recorded as "token isNewLogin", so "tok-1 true" is a new login with token
        // tok-1.
        assertEquals(listOf("tok-1 true"), first.answers)
        assertEquals(listOf("tok-1 true"), second.answers)
        val request = server.takeRequest()
        assertEquals("/login", request.path)
        val body = request.body.readUtf8()
        val sent = JSONObject(body)
        assertEquals("app-1", sent.getString("bindingAppId"))
        assertEquals(app.packageName, sent.getString("packageName"))
        assertEquals("host-7", sent.getString("bindingUid"))
        // The signature is Base64 HMAC-SHA256 over the method, an empty line, the content type,
        // the full URL and the body, joined by newlines, using the key set in setUp.
        assertEquals(hmac("POST\n\napplication/json\n${server.url("/login")}\n$body"),
            request.getHeader("x-tr-signature"))
        assertEquals(1, server.requestCount)
        assertEquals("tok-1", SdkHost.getId())
        assertEquals("vuid-1", HeliumSdkManager.getVuid())
        val stored = HeliumSdkManager.getStorage2()
        assertEquals("suid-1", stored.getString("vtoken_suid", ""))
        // Besides the token, vuid and suid, the login stores a timestamp greater than 0.
        assertTrue(stored.preferences.getLong("vTokenTime", 0) > 0)

        VuidManager().clearToken()
        assertEquals("", HeliumSdkManager.getVToken())
        assertEquals("", HeliumSdkManager.getVuid())
    }

    @Test
    fun withNoSigningKeyTheLoginIsSentUnsigned() {
        System.clearProperty("vuid.sign.key")
        server.enqueue(MockResponse().setBody("""{"code":0,"data":{"vuidToken":"tok-2","vuid":"vuid-2","suid":"suid-2"}}"""))
        val answers = Answers(1)

        HeliumSdkManager.fetchVToken(answers)
        answers.await()

        assertEquals(listOf("tok-2 true"), answers.answers)
        // Without the key the header is still sent, as an empty string rather than left out.
        assertEquals("", server.takeRequest().getHeader("x-tr-signature"))
    }

    @Test
    fun withATokenTheTokenIsRefreshed() {
        // With a token stored, fetchVToken refreshes instead of logging in.
        VuidManager().saveToken("old-token")
        server.enqueue(MockResponse().setBody("""{"code":0,"data":{"newVuidToken":"new-token"}}"""))
        val answers = Answers(1)

        HeliumSdkManager.fetchVToken(answers)
        answers.await()

        assertEquals(listOf("new-token true"), answers.answers)
        val request = server.takeRequest()
        assertEquals("/refresh", request.path)
        // The refresh sends the stored token as vuidToken, and the answer's newVuidToken replaces
        // it in storage.
        assertEquals("old-token", JSONObject(request.body.readUtf8()).getString("vuidToken"))
        assertEquals("new-token", HeliumSdkManager.getVToken())
    }

    @Test
    fun aLoginThatFailsIsTriedThreeTimesThenTheListenerAndAToastAreTold() {
        // Each try takes one queued 500; three answers match the three tries counted below.
        repeat(3) { server.enqueue(MockResponse().setResponseCode(500).setBody("""{"code":"GW.5000"}""")) }
        val done = CountDownLatch(1)
        var error: String? = null
        SdkHost.setListener(object : ResultListener {
            override fun onSuccess() {}
            override fun onError(code: Int, msg: String?) {
                // The failure code is the HTTP status and the message is the raw response body.
                error = "$code $msg"
                done.countDown()
            }
        })

        setManagerField("retryCount", 0) // counted for the process: another test's failures leave it up
        // start logs in and posts its retries to the main looper, so awaitOnMain has to keep
        // idling it.
        SdkHost.start(app)
        awaitOnMain(done)

        assertEquals("""500 {"code":"GW.5000"}""", error)
        assertEquals(3, server.requestCount)
        assertEquals("""{"code":"GW.5000"}""", ShadowToast.getTextOfLatestToast())
        // The listener is held statically, so it is cleared to keep it out of later tests.
        SdkHost.setListener(null)
    }

    @Test
    fun aFailedLoginOrRefreshAnswersEveryWaitingListener() {
        // Four answers: the login below uses one request, and the refresh uses three tries.
        repeat(4) { server.enqueue(MockResponse().setResponseCode(500).setBody("""{"code":"GW.5000"}""")) }
        // Two listeners wait for one request, which fails: each hears the failure.
        fun twoWaitersBothHearTheFailure() {
            val waiters = listOf(Answers(1), Answers(1))
            waiters.forEach { HeliumSdkManager.fetchVToken(it) }
            waiters.forEach { it.await() }
            waiters.forEach { assertEquals(listOf("""500 {"code":"GW.5000"}"""), it.answers) }
        }
        // A login, which fails.
        twoWaitersBothHearTheFailure()

        // A refresh, which fails three times.
        VuidManager().saveToken("old-token")
        // The refresh's retryCount lives on the VuidManager in HeliumSdkManager's static
        // tokenProvider field. It is reset on that instance so the refresh gets all three tries.
        val tokens = HeliumSdkManager::class.java.getDeclaredField("tokenProvider").apply { isAccessible = true }.get(null)
        VuidManager::class.java.getDeclaredField("retryCount").apply { isAccessible = true }.set(tokens, 0)
        twoWaitersBothHearTheFailure()
        // 1 login request + 3 refresh tries = 4.
        assertEquals(4, server.requestCount)
    }

    @Test
    fun openWebUrlBeforeSetUpOnlyToastsAndAfterItOpensThePageAndRefreshesTheToken() {
        // Until init runs again, openWebUrl acts as if the SDK was never set up.
        setManagerField("initialized", false)

        HeliumSdkManager.openWebUrl(app, "https://vuid.test/page")
        assertEquals("Please initialize first...", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(0, server.requestCount)

        // Initialising again marks the manager as set up.
        SdkHost.Builder(app).setAppId("app-1").init()
        server.enqueue(MockResponse().setBody("""{"code":0,"data":{"vuidToken":"t","vuid":"v","suid":"s"}}"""))
        // One login answer is queued before the call, because opening the page also fetches a
        // token.
        HeliumSdkManager.openWebUrl(app, "https://vuid.test/page")

        val started = shadowOf(app).nextStartedActivity
        assertEquals(ActionActivity::class.java.name, started.component?.className)
        assertEquals("https://vuid.test/page", started.getStringExtra("web_url"))
        // setUp left no token, so the fetch goes out as a login; it is sent in the background,
        // hence the 5 s wait.
        assertEquals("/login", server.takeRequest(5, TimeUnit.SECONDS)?.path)
    }

    private fun setManagerField(name: String, value: Any) {
        val field = HeliumSdkManager::class.java.getDeclaredField(name)
        field.isAccessible = true
        // The null receiver works because the named fields are static.
        field.set(null, value)
    }

    private fun hmac(text: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        // Same key as the vuid.sign.key property set in setUp.
        mac.init(SecretKeySpec("test-key".toByteArray(), "HmacSHA256"))
        return Base64.encodeToString(mac.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    /** Keeps every answer of a token request. */
    class Answers(count: Int) : LoginListener {
        /**
         * Answers may be added from threads other than the test's, so the list is synchronized.
         */
        val answers: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
        private val done = CountDownLatch(count)

        override fun onSuccess(token: String?, isNewLogin: Boolean) {
            answers.add("$token $isNewLogin")
            done.countDown()
        }

        override fun onFailure(code: Int, message: String?) {
            answers.add("$code $message")
            done.countDown()
        }

        /**
         * Fails the test unless every expected answer arrives within 10 s.
         */
        fun await() = assertTrue(done.await(10, TimeUnit.SECONDS))
    }

    companion object {
        /** Runs the main looper until the latch opens: the retries and answers are posted to it. */
        fun awaitOnMain(latch: CountDownLatch) {
            val end = System.currentTimeMillis() + 10_000
            // Polls the latch every 20 ms, idling the main looper in between, and fails once 10 s
            // have passed.
            while (!latch.await(20, TimeUnit.MILLISECONDS)) {
                shadowOf(Looper.getMainLooper()).idle()
                assertFalse("timed out", System.currentTimeMillis() > end)
            }
            // One more idle runs whatever was posted along with the answer, such as the failure
            // toast, before the caller asserts.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
