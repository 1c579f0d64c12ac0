/*
 * Checks ForwardingShowListener, which wraps a publisher InterstitialAdShowListener. Each show
 * callback is passed on and also fires a request to the matching URL in the event set that the
 * second lambda returns. A show success additionally fires the billing URL from the third lambda,
 * with its ${AUCTION_PRICE} macro replaced by the price.
 */
package com.chartboost.heliumsdk.impl

import com.moloco.sdk.internal.ortb.model.l
import com.moloco.sdk.publisher.ErrorType
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.createAdErrorInfo
import com.moloco.sdk.publisher.createAdInfo
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** A fullscreen ad's show listener: each event goes to the publisher's listener and its bid's event URL; a show sends the billing notice with its price. */
@RunWith(RobolectricTestRunner::class)
class ShowTrackingTest {
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun eachShowEventIsForwardedAndTrackedAndAShowSendsTheBillingNoticeWithItsPrice() {
        // Event URLs are decoded from JSON keyed show_success, show_failure, click and ad_hidden,
        // each pointing at its own path.
        val events = Json.decodeFromString(l.serializer(), """{"show_success":"${server.url("/shown")}","show_failure":"${server.url("/failed")}",
            "click":"${server.url("/click")}","ad_hidden":"${server.url("/hidden")}"}""")
        val heard = mutableListOf<String>()
        val listener = ForwardingShowListener(object : InterstitialAdShowListener {
            override fun onAdShowSuccess(molocoAd: MolocoAd) { heard += "shown" }
            override fun onAdShowFailed(molocoAdError: MolocoAdError) { heard += molocoAdError.errorType.name }
            override fun onAdClicked(molocoAd: MolocoAd) { heard += "clicked" }
            override fun onAdHidden(molocoAd: MolocoAd) { heard += "hidden" }
        }, { events }) { BUrlData(server.url("/burl").toString() + "?p=\${AUCTION_PRICE}", 1.5f) }

        listener.onAdShowSuccess(createAdInfo("placement"))
        listener.onAdClicked(createAdInfo("placement"))
        listener.onAdHidden(createAdInfo("placement"))
        listener.onAdShowFailed(createAdErrorInfo("placement", ErrorType.AD_RENDERER_ERROR_OCCURRED))

        assertEquals(listOf("shown", "clicked", "hidden", "AD_RENDERER_ERROR_OCCURRED"), heard)
        // Four events plus the billing notice make five requests, each awaited for up to 3 s.
        // Their arrival order isn't asserted, so the paths are sorted before comparing.
        val paths = List(5) { server.takeRequest(3, TimeUnit.SECONDS)!!.path!! }
        assertEquals(listOf("/burl?p=1.5", "/click", "/failed", "/hidden", "/shown"), paths.sorted())
    }
}
