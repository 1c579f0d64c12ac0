/*
 * Exercises the VAST code against a local MockWebServer: the parser's model, the loader that
 * follows wrapper tags and downloads a media file, the codes sent to error URLs, the load
 * listener's callbacks, once-only and repeatable trackers, and macro filling of tracking URLs. The
 * inline, wrapper and mediaFile builders write XML whose URLs point at this server. page stores a
 * body under a path and the dispatcher serves it. received drains what the server recorded, so a
 * test can see which tracker or error URL was hit and with which query.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Robolectric's activity context has no display of its own: this one answers the window's, as a phone's does. */
class ScreenActivity : androidx.activity.ComponentActivity() {
    /**
     * defaultDisplay is deprecated on newer API levels; the suppression only silences that
     * warning.
     */
    @Suppress("DEPRECATION")
    override fun getDisplay(): android.view.Display = windowManager.defaultDisplay
}

/** VAST: parsing, resolving wrappers and media, trackers with their macros. */
@RunWith(RobolectricTestRunner::class)
class VastTest {
    /**
     * JUnit builds a new instance for each test, so each test has its own server and page map.
     */
    private val server = MockWebServer()
    private val pages = mutableMapOf<String, MockResponse>()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // Lookups drop the query, so a request for /err?c=403 is served from the /err entry. A
        // path with no entry gets an empty 200, which lets tracker and error URLs succeed without
        // being registered.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                pages[request.path!!.substringBefore('?')] ?: MockResponse().setResponseCode(200)
        }
        server.start()
        // ScreenActivity rather than a plain activity, so code that asks the activity for its
        // display gets the window's.
        activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun url(path: String) = server.url(path).toString()

    private fun page(path: String, body: String) {
        pages[path] = MockResponse().setBody(body)
    }

    /**
     * One InLine ad with a linear creative that is skippable at 5 s and 30 s long. It has a
     * tracker for the event named by tracking, progress trackers at 10 s and 50 %, a
     * click-through, an icon from 10 % for 5 s, and a 300 by 250 companion. [ERRORCODE] is left as
     * written for the code to be filled in.
     */
    private fun inline(media: String, tracking: String = "start") = """
        <VAST version="4.0"><Ad id="a1"><InLine>
          <AdSystem version="1">Sys</AdSystem>
          <Impression id="i1"><![CDATA[ ${url("/imp")} ]]></Impression>
          <Error>${url("/err")}?c=[ERRORCODE]</Error>
          <Creatives>
            <Creative id="c1"><Linear skipoffset="00:00:05">
              <Duration>00:00:30.000</Duration>
              <TrackingEvents>
                <Tracking event="$tracking">${url("/$tracking")}</Tracking>
                <Tracking event="progress" offset="00:00:10">${url("/p10")}</Tracking>
                <Tracking event="progress" offset="50%">${url("/p50")}</Tracking>
              </TrackingEvents>
              <VideoClicks><ClickThrough>${url("/landing")}</ClickThrough><ClickTracking>${url("/click")}</ClickTracking></VideoClicks>
              <MediaFiles>$media</MediaFiles>
              <Icons><Icon program="AdChoices" width="20" height="20" offset="10%" duration="00:00:05">
                <StaticResource creativeType="image/png">${url("/icon.png")}</StaticResource>
                <IconClicks><IconClickThrough>${url("/about")}</IconClickThrough></IconClicks>
              </Icon></Icons>
            </Linear></Creative>
            <Creative><CompanionAds><Companion width="300" height="250">
              <StaticResource creativeType="image/png">${url("/end.png")}</StaticResource>
              <CompanionClickThrough>${url("/store")}</CompanionClickThrough>
            </Companion></CompanionAds></Creative>
          </Creatives>
        </InLine></Ad></VAST>"""

    /**
     * A progressive file of the given type, 640 by 360 at bitrate 500; mp4 unless a type is given.
     */
    private fun mediaFile(path: String, type: String = "video/mp4") =
        """<MediaFile delivery="progressive" type="$type" width="640" height="360" bitrate="500">${url(path)}</MediaFile>"""

    /**
     * n goes into the error URL so a test can tell which wrapper in a chain reported. &amp; is the
     * XML escape, so the server sees a plain & between the query parts.
     */
    private fun wrapper(tagPath: String, n: Int = 0) = """
        <VAST version="4.0"><Ad><Wrapper>
          <VASTAdTagURI>${url(tagPath)}</VASTAdTagURI>
          <Impression>${url("/wimp")}</Impression>
          <Error>${url("/werr")}?c=[ERRORCODE]&amp;n=$n</Error>
          <Creatives><Creative><Linear><TrackingEvents>
            <Tracking event="start">${url("/wstart")}</Tracking>
          </TrackingEvents></Linear></Creative></Creatives>
        </Wrapper></Ad></VAST>"""

    /** The paths and queries the server received within [millis], for the error and tracking URLs sent in the background. */
    private fun received(millis: Long = 2000): List<String> {
        val paths = mutableListOf<String>()
        // takeRequest removes what it returns, so each call reports only requests not seen before,
        // with their queries; the loop ends when none arrives within millis.
        while (true) paths += (server.takeRequest(millis, TimeUnit.MILLISECONDS) ?: return paths).path!!
    }

    @Test
    fun parseReadsAdsCreativesMediaTrackersAndOffsets() = runBlocking {
        val tag = (VastXmlParser().parse(inline(mediaFile("/video.mp4") + mediaFile("/video.flv", "video/x-flv"))) as VastResult.Success).value
        val ad = (tag.ads.single().resolution as AdResolution.Inline).value
        // The impression URL comes back without the spaces that surround it in its CDATA.
        assertEquals(listOf(url("/imp")), ad.impressions.map { it.url })
        assertEquals(listOf(url("/err") + "?c=[ERRORCODE]"), ad.errorUrls)
        val linear = (ad.creatives[0].kind as CreativeKind.LinearKind).linear
        // skipoffset 00:00:05 becomes 5000 ms and the 00:00:30.000 duration 30000 ms.
        assertEquals(5000L, (linear.skipOffset as OffsetType.TimeOffset).time)
        assertEquals(30000L, linear.durationMillis)
        assertEquals(listOf("video/mp4", "video/x-flv"), linear.mediaFiles.map { it.type })
        assertEquals(500, linear.mediaFiles[0].bitrate)
        // Trackers keep document order; time offsets are held in ms and 50% as the whole number
        // 50.
        assertEquals(listOf(TrackingEventType.Start, TrackingEventType.Progress, TrackingEventType.Progress), linear.trackingList.map { it.eventType })
        assertEquals(10000L, (linear.trackingList[1].offset as OffsetType.TimeOffset).time)
        assertEquals(50, (linear.trackingList[2].offset as OffsetType.PercentOffset).percent)
        assertEquals(url("/landing"), linear.videoClicks!!.clickThrough!!.url)
        val icon = linear.icons.single()
        assertEquals(10, (icon.offset as OffsetType.PercentOffset).percent)
        assertEquals(5000L, icon.durationMillis)
        val companion = (ad.creatives[1].kind as CreativeKind.CompanionKind).companions.single()
        assertEquals(300, companion.width)
        assertEquals(url("/store"), companion.clicks!!.clickThroughUrl)

        assertTrue(VastXmlParser().parse("<VAST><Ad>") is VastResult.Failure)
        assertEquals("No Vast tag found", (VastXmlParser().parse("<html/>") as VastResult.Failure).value)
    }

    @Test
    fun loadMarkupFollowsWrappersAndDownloadsTheMedia() = runBlocking {
        // The flv file is listed first, yet the test expects the mp4 one to be chosen.
        page("/inline", inline(mediaFile("/video.flv", "video/x-flv") + mediaFile("/video.mp4")))
        page("/video.mp4", "mp4 bytes")

        val ad = createModules(activity).loadMarkup(wrapper("/inline"))!!

        assertEquals(url("/video.mp4"), ad.linear.mediaUrl)
        assertEquals("mp4 bytes", ad.linear.file.readText())
        // The inline ad's trackers come first, then the wrapper's.
        assertEquals(listOf(url("/start"), url("/wstart")), ad.linear.events.start)
        assertEquals(listOf(url("/click")), ad.linear.events.click)
        // Impressions run the other way: the wrapper's before the inline ad's.
        assertEquals(listOf(url("/wimp"), url("/imp")), ad.impressionTracking)
        assertEquals(url("/icon.png"), ((ad.linear.companion!!.resource as MediaResource.Static).content.url))
        assertEquals(300, ad.companion!!.width)
        // A successful load makes two requests, the inline tag and the chosen file; it requests no
        // impression, tracker or error URL.
        assertEquals(setOf("/inline", "/video.mp4"), received(500).toSet())
    }

    @Test
    fun eachResolveFailureReachesTheErrorUrlsWithItsCode() = runBlocking {
        // One set of modules serves each case below; received drains after each step so a later
        // check doesn't see an earlier step's error.
        val modules = createModules(activity)
        // Wrappers 1 to 5 follow one another: the sixth in the chain is refused.
        for (n in 1..5) page("/w$n", wrapper("/w${n + 1}", n))
        assertNull(modules.loadMarkup(wrapper("/w1")))
        assertTrue(received().contains("/werr?c=302&n=5"))
        // A tag URL met again in the chain.
        page("/loop", wrapper("/loop", 1))
        assertNull(modules.loadMarkup(wrapper("/loop")))
        assertTrue(received().contains("/werr?c=302&n=1"))
        // A wrapper whose answer won't parse.
        page("/broken", "<VAST><Ad>")
        assertNull(modules.loadMarkup(wrapper("/broken")))
        assertTrue(received().contains("/werr?c=100&n=0"))
        // No media file of a supported type, then a media file that can't be downloaded.
        assertNull(modules.loadMarkup(inline(mediaFile("/video.flv", "video/x-flv"))))
        assertTrue(received().contains("/err?c=403"))
        // A 404 on the download leads to both codes 401 and 400 at the same error URL.
        pages["/gone.mp4"] = MockResponse().setResponseCode(404)
        assertNull(modules.loadMarkup(inline(mediaFile("/gone.mp4"))))
        assertTrue(received().containsAll(listOf("/err?c=401", "/err?c=400")))
        // A wrapper that answers after the 5 s timeout.
        pages["/slow"] = MockResponse().setBody(inline(mediaFile("/video.mp4"))).setHeadersDelay(6, TimeUnit.SECONDS)
        assertNull(modules.loadMarkup(wrapper("/slow")))
        assertTrue(received(7000).contains("/werr?c=301&n=0"))
    }

    @Test
    fun vastAdLoaderReportsLoadFailureAndTimeout() {
        page("/video.mp4", "mp4 bytes")
        // A tag that takes 2 s to answer, far beyond the 300 ms timeout used for it below.
        pages["/slow"] = MockResponse().setBody(inline(mediaFile("/video.mp4"))).setHeadersDelay(2, TimeUnit.SECONDS)
        val calls = mutableListOf<String>()
        // Makes a fresh loader and modules for each call and blocks up to 10 s until a callback
        // counts the latch down; calls records which one, in order.
        fun load(adm: String, timeout: Long): VastAdLoader {
            val done = CountDownLatch(1)
            val loader = VastAdLoader(adm, CoroutineScope(Dispatchers.Default), createModules(activity))
            loader.load(timeout, object : AdLoader.AdLoadListener {
                // add returns a Boolean; let turns the result into Unit to match the listener's
                // return type.
                override fun onLoad() = calls.add("load").let { done.countDown() }
                override fun onTimeout() = calls.add("timeout").let { done.countDown() }
                override fun onError() = calls.add("error").let { done.countDown() }
            })
            assertTrue(done.await(10, TimeUnit.SECONDS))
            return loader
        }
        val loaded = load(inline(mediaFile("/video.mp4")), 5000)
        assertTrue(loaded.isLoaded.value)
        assertNotNull(loaded.linearAd)
        assertFalse(load("<VAST/>", 5000).isLoaded.value)
        load(wrapper("/slow"), 300)
        assertEquals(listOf("load", "error", "timeout"), calls)
        // The no-op loader is never loaded, whatever its load.
        NoOpEventSink().let { it.load(5000, null); assertFalse(it.isLoaded.value) }
    }

    @Test
    fun trackersFireOnceInOrderAndRepeatedEventsEachTime() {
        val sent = mutableListOf<String>()
        val sink = object : TrackingSink {
            override fun sendUrls(urls: List<String>, error: VastError?, contentPlayheadMillis: Int?, assetUri: String?) {
                sent += urls
            }
        }
        // Each tracker's URL is the name of its own event, so sent reads as the list of events
        // fired.
        fun list(name: String) = listOf(name)
        // Positional: click, creativeView, start, the three quartiles, complete, mute, unmute,
        // pause, resume, rewind, skip, close, then progress at 10 s and at 60 %.
        val tracking = LinearTracking(
            list("click"), list("creativeView"), list("start"), list("q1"), list("mid"), list("q3"), list("complete"),
            list("mute"), list("unmute"), list("pause"), list("resume"), list("rewind"), list("skip"), list("close"),
            listOf(UrlOffset("p10s", OffsetType.TimeOffset(10000)), UrlOffset("p60", OffsetType.PercentOffset(60))),
        )
        val events = TrackingEvents(
            tracking.click, tracking.creativeView, tracking.start, tracking.firstQuartile, tracking.midpoint,
            tracking.thirdQuartile, tracking.complete, tracking.mute, tracking.unMute, tracking.pause, tracking.resume,
            tracking.rewind, tracking.skip, tracking.closeLinear, tracking.progress, sink,
        )
        events.trackProgress(null, 0, 30000)
        assertEquals(listOf("creativeView", "start"), sent)
        // At 10000 ms the first quartile (7500) has passed and the 10 s progress point is reached,
        // in that order.
        events.trackProgress(null, 10000, 30000)
        assertEquals(listOf("creativeView", "start", "q1", "p10s"), sent)
        sent.clear()
        // Going back to 2000 sends nothing. The end then sends midpoint (15000), the 60 % point
        // (18000), the third quartile (22500) and complete, in position order.
        events.trackProgress(null, 2000, 30000)
        events.trackProgress(null, 30000, 30000)
        assertEquals(listOf("mid", "p60", "q3", "complete"), sent)
        sent.clear()
        // Calling each twice sends click once but mute, pause, resume and skip both times.
        repeat(2) {
            events.sendClick(1, null)
            events.sendMute(1, null)
            events.sendPause(1, null)
            events.sendResume(1, null)
            events.sendSkip(1, null)
        }
        assertEquals(listOf("click", "mute", "pause", "resume", "skip", "mute", "pause", "resume", "skip"), sent)

        sent.clear()
        // Positional: impressions, error, start, complete. Impressions and complete are sent once,
        // however often they are called.
        val once = VastTrackerEvents(VastTrackerState(list("imp"), list("err"), list("start"), list("complete")), sink)
        repeat(2) {
            once.sendImpressions(0, null)
            once.sendComplete()
        }
        assertEquals(listOf("imp", "complete"), sent)
    }

    @Test
    fun trackingUrlsGetTheirMacrosAndGoOutOnceOnline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Robolectric reports the active network as a disconnected Wi-Fi, so the test expects
        // nothing to go out yet.
        val offline = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        shadowOf(connectivity).setActiveNetworkInfo(offline)

        // Error LinearFileNotFound, playhead 3723004 ms and an asset URI with a space, to fill the
        // macros of one URL.
        getInstance().sendUrls(
            listOf(url("/t") + "?e=[ERRORCODE]&p=[CONTENTPLAYHEAD]&cb=[CACHEBUSTING]&a=[ASSETURI]&x=[UNKNOWN]"),
            VastError.LinearFileNotFound, 3723004, "http://cdn/a b.mp4",
        )
        assertNull(server.takeRequest(1500, TimeUnit.MILLISECONDS))

        val online = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        // Reporting a connected network lets the held URL go out within 3 s.
        shadowOf(connectivity).setActiveNetworkInfo(online)
        val path = server.takeRequest(3, TimeUnit.SECONDS)!!.path!!
        // LinearFileNotFound gives 401. 3723004 ms is 1 h 2 min 3 s 4 ms, written 01:02:03.004.
        // The cache buster has eight digits, the asset URI is form-encoded (: to %3A, / to %2F,
        // space to +), and an unknown macro becomes empty.
        assertTrue(path, Regex("""/t\?e=401&p=01:02:03\.004&cb=\d{8}&a=http%3A%2F%2Fcdn%2Fa\+b\.mp4&x=""").matches(path))
    }
}
