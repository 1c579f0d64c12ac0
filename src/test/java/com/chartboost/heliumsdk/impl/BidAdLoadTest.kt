/*
 * Tests BidAdLoader end to end: a bid response JSON is parsed, its VAST markup is loaded by a
 * VastAdLoader, a load cap is consulted and run, and the bid's load_success URL is requested. The
 * load helper polls for the AdLoad.Listener's answer, idling the main looper each round, because
 * the work runs on Dispatchers.Default while callbacks may be posted to the main thread. A single
 * MockWebServer serves both the video file and the load event URL. The fake cap counts its runs,
 * so the test can check that a successful load uses it once. A final test checks a sample bid
 * request's body and header.
 */
package com.chartboost.heliumsdk.impl

import android.os.Looper
import com.moloco.sdk.adapter.bid.BidRequestSamples
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.ErrorType
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** A bid's load: the bid response parsed, its VAST markup loaded, the ad cap and the load event URL. */
@RunWith(RobolectricTestRunner::class)
class BidAdLoadTest {
    /**
     * Started at construction so that its URLs can be written into the bid JSON.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * The activity is needed to create the modules the VAST loader is built with.
     */
    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()

    @After
    fun tearDown() = server.shutdown()

    /**
     * The fake cap's getCount returns count, which the test sets to 0 to reach the limit, and run
     * counts each time a load used the cap.
     */
    private val cap = object : Executable {
        var count = 1
        var runs = 0
        override suspend fun run() { runs++ }
        override suspend fun getCount() = count
    }

    /**
     * Builds seatbid[0].bid[0] with an inline VAST 4.0 ad whose single media file has the given
     * MIME type and points to /video, plus ext.sdk_events.load_success pointing to /loaded.
     */
    private fun bidJson(media: String) = JSONObject().put("seatbid", JSONArray().put(JSONObject().put("bid", JSONArray().put(
        JSONObject()
            .put("adm", """<VAST version="4.0"><Ad><InLine><AdSystem>S</AdSystem><Creatives><Creative><Linear><Duration>00:00:30</Duration>
                <MediaFiles><MediaFile delivery="progressive" type="$media" width="640" height="360">${server.url("/video")}</MediaFile></MediaFiles>
                </Linear></Creative></Creatives></InLine></Ad></VAST>""")
            .put("ext", JSONObject().put("sdk_events", JSONObject().put("load_success", server.url("/loaded").toString()))),
    )))).toString()

    /** What the listener heard of a load of [json]: the ad, or the error's type. */
    private fun load(json: String): Any {
        var result: Any? = null
        // The factory turns the parsed bid into a VastAdLoader with its own scope and the
        // activity's modules.
        val loader = BidAdLoader(CoroutineScope(Dispatchers.Default), "placement", cap, { bid ->
            VastAdLoader(bid!!.a()!!, CoroutineScope(Dispatchers.Default), createModules(activity))
        }, LazyServiceHolder.getService())
        loader.load(json, object : AdLoad.Listener {
            override fun onAdLoadSuccess(molocoAd: MolocoAd) { result = molocoAd }
            override fun onAdLoadFailed(molocoAdError: MolocoAdError) { result = molocoAdError.errorType }
        })
        // Up to 200 rounds with a 50 ms sleep each, about 10 seconds in all, idling the main
        // looper each round so posted callbacks run.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            result?.let { return it }
            Thread.sleep(50)
        }
        // Returned on timeout, so the assertions show a mismatch instead of hanging.
        return "nothing heard"
    }

    @Test
    fun aBidsVastLoadsOnceCappedAndItsFailuresHaveTheirTypes() {
        // Every request, for /video or /loaded, gets the body "mp4".
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = MockResponse().setBody("mp4")
        }
        val ad = load(bidJson("video/mp4")) as MolocoAd
        assertEquals("placement", ad.adUnitId)
        // One successful load ran the cap exactly once.
        assertEquals(1, cap.runs)
        // Drains recorded requests until a one-second wait returns null; the paths are sorted
        // because the video fetch and the load event may arrive in either order.
        val paths = generateSequence { server.takeRequest(1, TimeUnit.SECONDS)?.path }.toList()
        assertEquals(listOf("/loaded", "/video"), paths.sorted())

        // A media file of type video/x-flv makes the load fail with the general error.
        assertEquals(ErrorType.GENERAL_AD_LOAD_ERROR, load(bidJson("video/x-flv")))
        // Truncated JSON fails as a parse error, before any VAST load.
        assertEquals(ErrorType.BID_PARSE_ERROR, load("""{"seatbid":[{"bid":"""))
        // With count 0, getCount reports no loads left, so the next load is refused with
        // AD_LOAD_LIMIT_REACHED.
        cap.count = 0
        assertEquals(ErrorType.AD_LOAD_LIMIT_REACHED, load(bidJson("video/mp4")))
    }

    @Test
    fun aTestBidRequestGetsItsFormatsBodyAndCreativeHeader() {
        val request = HttpRequestBuilder()
        // The extension function from BidRequestSamples sets headers on the builder and returns
        // the request body as text.
        val body = with(BidRequestSamples) { request.testPlacementIdRequestBody(AdFormatType.REWARDED) }
        assertEquals("Yi8uvevHyU7LOzI7", request.headers["X-Moloco-AdHoc-Test-CreativeName"])
        // REWARDED puts rwdd = 1 on the first impression.
        assertEquals(1, JSONObject(body).getJSONArray("imp").getJSONObject(0).getInt("rwdd"))
    }
}
