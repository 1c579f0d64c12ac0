package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import com.question.king.game.R
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowLog
import java.io.IOException

/**
 * The ad SDK's start and its ad-unit configs. Every hidden key is empty at run time, so the key that the
 * app starts the SDK with is empty too (the SDK doesn't start); the tests start it with a key through the
 * same call. A request stops where the device says offline (hidden permission and service names), and,
 * with the network lent, at okhttp's refusal of the hidden header names: a response is handed to the
 * request's callback through the test's own call to a local server.
 */
@RunWith(RobolectricTestRunner::class)
class MediationCoreTest {
    private lateinit var app: Context

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // The SDK object is one a process: each test starts from a new one, on this test's Application.
        SdkContext::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        SdkManager::class.java.getDeclaredField("sdkKey").apply { isAccessible = true }.set(null, null)
        Logger2.setDebugEnabled(true)
        SdkManager.logEnabled = true
        ShadowLog.clear()
        (ConnectivityMonitor::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(ConnectivityMonitor.getInstance()) as MutableList<*>).clear()
    }

    @After
    fun tearDown() {
        Logger2.setDebugEnabled(false)
        SdkManager.logEnabled = false
        SharedPrefsProvider.getForFile(app, "").apply { clear(); commit() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun logged(text: String) = ShadowLog.getLogs().any { it.msg?.contains(text) == true }

    /** Starts the SDK as the app's start does, with a key; the SDK's report reads a JSON object under the hidden key. */
    private fun startSdk(callback: SdkContext.Callback? = null): SdkContext {
        JsonConfigLoader::class.java.getDeclaredField("jsonCache").apply { isAccessible = true }.get(null).let {
            @Suppress("UNCHECKED_CAST")
            (it as HashMap<String, JSONObject>)[R.raw.abc_mmc.toString()] = JSONObject().put("", JSONObject())
        }
        return SdkContext.getInstance(app).also { it.start("sdk-key-1", callback) }
    }

    /** The device answers connected: the hidden permission granted and a connectivity service under the hidden name. */
    private fun lendNetwork() {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply {
            requestedPermissions = arrayOf("")
            requestedPermissionsFlags = intArrayOf(android.content.pm.PackageInfo.REQUESTED_PERMISSION_GRANTED)
        }
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        Shadow.extract<ShadowContextImpl>((app as android.app.Application).baseContext).setSystemService("", cm)
    }

    private class Answers(context: Context) : NetworkRequester.ApiCallback<AdUnitConfig>(context) {
        val errors = mutableListOf<Int>()
        val configs = mutableListOf<AdUnitConfig>()

        override fun onError(error: ErrorInfo) {
            errors += error.errorCode
        }

        override fun onSuccess(resultData: AdUnitConfig, originData: String, reqEtag: String) {
            configs += resultData
        }
    }

    @Test
    fun adSdkStartsFromTheAppsStartAndFollowsTheAppAndItsSettings() {
        // The app's start (MainApp, ConfigAndAdsInitializer) starts the SDK with its key, which is hidden: nothing starts.
        ConfigAndAdsInitializer.instance.init(app as android.app.Application)
        assertNull(SdkContext.getInstance(app).getSdkManager().getSdkKey())
        assertFalse(SdkContext.getInstance(app).getSdkManager().isInitialized())

        var callbackOnMain = false
        val sdk = startSdk { callbackOnMain = Looper.myLooper() == Looper.getMainLooper() }
        idle()
        val manager = sdk.getSdkManager()
        assertSame(app, SdkManager.appContext)
        assertEquals("sdk-key-1", sdk.identifier())
        assertEquals("sdk-key-1", SdkSettings.sdkKey)
        assertSame(app, SdkSettings.context)
        assertTrue("the SDK's report is logged with the app's package", logged(app.packageName))
        assertTrue(callbackOnMain)
        assertTrue(manager.isInitialized())
        assertSame(manager, SdkContext.getInstance(app).getSdkManager().getWrappingSdk()!!.getSdkManager())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(activity, manager.getActivity())

        // A settings change fetches the configs of the ad units in the cache again (here: offline, reported).
        // The cache's list of units (its separators are hidden, so the test writes it) shares the hidden key
        // with the stored remote config, which therefore stands in memory.
        ConfigStore2.getInstance().setConfig(unnamed.Order.fromJson(JSONObject()))
        AdCacheManager.loadAdConfig("opened", SessionHolder.BANNER)
        SettingsStore.getInstance(app).setUserId("user-2")
        SharedPrefsProvider.getForFile(app, "").putString("", JSONObject().put("unit-7", "banner").toString())
        SettingsStore.getInstance(app).notifyListeners()
        idle()
        ConfigStore2.getInstance().setConfig(null)
        assertTrue("a config request for unit-7 was made and reported", logged("unit-7"))
    }

    @Test
    fun adUnitConfigRequestGoesThroughApiClientAndItsCallback() {
        startSdk()
        idle()
        val server = MockWebServer().apply { start() }
        val baseUrl = ApiClient.instance.getBaseUrl().removeSuffix("/")
        try {
            ApiClient.instance.setBaseUrl(server.url("/").toString().trimEnd('/'))
            val params = AdRequestParams("sdk-key-1", "unit-1", "banner")

            // Offline: the request reports at once.
            val offline = Answers(app)
            NetworkRequester.request("", params, AdUnitConfig::class.java, offline)
            assertEquals(listOf(AdErrorCodes.defaultError().errorCode), offline.errors)

            // A 200 (every field stands under the hidden key) keeps its ETag; its data doesn't parse: reported.
            val prefs = SharedPrefsProvider.getForFile(app, "")
            val answers = Answers(app)
            val callback = NetworkRequester.ResponseCallback(answers, prefs, "unit-1", AdUnitConfig::class.java, "", "", params)
            server.enqueue(MockResponse().setBody(JSONObject().put("", 200).toString()))
            val call = OkHttpClient().newCall(Request.Builder().url(server.url("/config")).build())
            callback.onResponse(call, call.execute())
            idle()
            assertEquals("200", AdPrefs.getEtag(prefs, "unit-1"))
            assertEquals(1, answers.errors.size)
            assertTrue(answers.configs.isEmpty())

            // A failure moves the client to the fall-back host (hidden) and requests again, which reports.
            callback.onFailure(call, IOException("refused"))
            idle()
            assertEquals("/", ApiClient.instance.getBaseUrl())
            assertEquals(2, answers.errors.size)

            // With the network lent a request is signed and built, and okhttp refuses the hidden header names.
            ApiClient.instance.setBaseUrl(server.url("/").toString().trimEnd('/'))
            lendNetwork()
            assertTrue(NetworkUtils2.isConnected(app))
            try {
                NetworkRequester.request("", params, AdUnitConfig::class.java, Answers(app))
                fail("the hidden header names are refused")
            } catch (e: IllegalArgumentException) {
                assertEquals(1, server.requestCount)
            }
        } finally {
            ApiClient.instance.setBaseUrl(baseUrl)
            server.shutdown()
        }
    }

    @Test
    fun adCacheKeepsAUnitsConfigThirtyMinutes() {
        startSdk()
        val unit = AdUnitState().apply {
            setAdUnitId("unit-2")
            setAdFormat(SessionHolder.REWARDED)
        }
        assertFalse(AdCacheManager.isConfigCacheValid(unit))
        AdCacheManager.saveAdConfig("unit-2", SessionHolder.REWARDED, "e30=", "Rewarded")
        assertTrue(AdCacheManager.isConfigCacheValid(unit))
        // Its time stamp stands under the unit's id (the prefix is hidden): 31 minutes later it has expired.
        SharedPrefsProvider.getForFile(app, "").putLong("unit-2", System.currentTimeMillis() - 31 * 60_000L)
        assertFalse(AdCacheManager.isConfigCacheValid(unit))
    }

    @Test
    fun aUnitConfigWithoutItsPolicyTakesThePolicyDefaults() {
        assertEquals(999, AdUnitConfig.fromJson(JSONObject()).policyConfig.reqMaxT)
    }

    @Test
    fun floorPriceComesFromTheAbGroupWhileItsSwitchIsOn() {
        val sdk = startSdk()
        val adUnit = AdUnitState().apply { setAdFormat(SessionHolder.INTERSTITIAL) }
        adUnit.putAdInfo("", AdUnitState.AdInfo2("zone-1", "bid", "", "tex", 0.0, Bundle()))
        val placement = AdPlacement("unit-3", "Interstitial", SessionHolder.INTERSTITIAL, "", "tex", "bid", 1.0, JSONObject())
        val controller = NativeAdController(adUnit, placement, TexAdapter.getInstance(sdk))
        controller.setPriceInfo(0.1, 0.2, "tex")

        // The price stands in the A/B group under format-network-type (the format's label is hidden: "").
        val store = ConfigStore2.getInstance()
        store.setStoredValue(app, JSONObject().put("", "true").put("-tex-bid", "0.25").toString())
        ConfigValueCache.setLastFetchTime(0L)
        assertEquals(0.25, controller.getPrice(), 0.0)
        val fetched = ConfigValueCache.getLastFetchTime()
        assertTrue(fetched > 0L)
        // Within 30 s the group is not read again: two changes give the one price.
        store.setStoredValue(app, JSONObject().put("", "true").put("-tex-bid", "0.5").toString())
        assertEquals(0.25, controller.getPrice(), 0.0)
        store.setStoredValue(app, JSONObject().put("", "true").put("-tex-bid", "0.75").toString())
        assertEquals(0.25, controller.getPrice(), 0.0)
        assertEquals(fetched, ConfigValueCache.getLastFetchTime())

        // After 30 s, with the switch off, the placement's own floor price stands.
        store.setStoredValue(app, JSONObject().put("", "false").put("-tex-bid", "0.25").toString())
        ConfigValueCache.setLastFetchTime(0L)
        assertEquals(0.1, controller.getPrice(), 0.0)
        store.setStoredValue(app, "")
    }

    @Test
    fun aShownTexAdTracksItsLoadedPrice() {
        val sdk = startSdk()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val analytics = RecordingAnalytics.install()
        try {
            com.texad.android.TexSdk.setFill(0.004)
            for (format in listOf(SessionHolder.INTERSTITIAL, SessionHolder.REWARDED)) {
                val controller = controllerFor(TexAdapter.getInstance(sdk), format, zone = "tex-$format")
                val listener = RecordingAdListener()
                controller.prepareAd(app, listener)
                idle()
                controller.showAd(activity, listener, BidPair(1.0, controller, "tex"))
                idle()
                assertEquals("$format", 0.004, analytics.tracked.last().price, 1e-9)
            }
        } finally {
            RecordingAnalytics.uninstall(analytics)
        }
    }

    @Test
    fun networksReturnFetchesAnExpiredConfigAgain() {
        // A second start joins no second receiver or listeners.
        startSdk()
        startSdk()
        assertEquals(1, shadowOf(app as android.app.Application).registeredReceivers.size)
        ShadowLog.clear()
        val monitor = ConnectivityMonitor.getInstance()

        fun fetches() = ShadowLog.getLogsForTag("ConfigFetcher").size
        monitor.notifyListeners(false)
        assertEquals(0, fetches())
        // Nothing is stored, so the config has expired: it is fetched again (and stops at the hidden digest name).
        monitor.notifyListeners(true)
        assertEquals(1, fetches())
        // While that fetch is under way, a second return fetches nothing.
        monitor.notifyListeners(true)
        assertEquals(1, fetches())
    }
}
