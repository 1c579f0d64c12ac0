/*
 * Drives the HTTP and coroutine helpers one at a time, each against a local MockWebServer, a
 * hand-built request or a bare connection, and checks only what comes out. Network tests follow
 * one order: enqueue a response, build a client with HttpClientProvider.createClient, run the call
 * under runBlocking, close the client, then assert. Header tests gather forwardHeaders' callback
 * pairs in call order, so each expected list fixes which headers go out and in what sequence.
 * Timeout tests put an HttpTimeoutConfig into the request's attributes and read back what lands on
 * an HttpURLConnection and which exception a socket timeout becomes.
 */
package com.chartboost.heliumsdk.impl

import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.http.headersOf
import io.ktor.http.parametersOf
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes
import io.ktor.utils.io.toByteArray
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds
import com.chartboost.heliumsdk.impl.delay as rendererDelay

/**
 * The HTTP client, engine headers and delay that the VAST renderer rests on (area coroutines-ktor). Robolectric hosts
 * them: with android-all on the class path, ktor reads Android's system properties.
 */
@RunWith(RobolectricTestRunner::class)
class CoroutinesKtorTest {

    @Test
    fun clientFromTheEngineOnTheClassPathGetsABody() {
        // use shuts the server down even when an assertion inside fails; the server answers
        // exactly one request with the enqueued body.
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("<VAST version=\"4.0\"/>"))
            // The empty configuration block installs nothing, so the call runs on the provider's
            // defaults.
            val client = HttpClientProvider.createClient {}
            val body = runBlocking { client.get(server.url("/tag").toString()).bodyAsText() }
            // The client is closed before the assertions, so a failing assertion does not leave it
            // open.
            client.close()
            assertEquals("<VAST version=\"4.0\"/>", body)
            // takeRequest returns the request the server recorded, showing that the path reached
            // it unchanged.
            assertEquals("/tag", server.takeRequest().path)
        }
    }

    /**
     * A body-less OutgoingContent whose type, length and headers are set directly, so each test
     * chooses which of them forwardHeaders can read.
     */
    private class Content(
        override val contentType: ContentType?,
        override val contentLength: Long?,
        override val headers: io.ktor.http.Headers,
    ) : OutgoingContent.NoContent()

    /**
     * Records each name and value the callback emits, in order; a header sent twice stays as two
     * entries.
     */
    private fun forwarded(request: io.ktor.http.Headers, content: OutgoingContent): List<Pair<String, String>> =
        mutableListOf<Pair<String, String>>().also { sent -> forwardHeaders(request, content) { k, v -> sent += k to v } }

    /**
     * Traced from the expected list: Accept's two values join into "text/xml,text/html",
     * Content-Language's two values go out as two entries, a default User-Agent is added because
     * neither header set has one, and the request's text/html and the content's "9" give way to
     * the content's own properties, text/plain and 3, which are sent last.
     */
    @Test
    fun forwardHeadersJoinsValuesAddsTheUserAgentAndSendsTypeAndLengthLast() {
        val request = headersOf(
            HttpHeaders.ContentType to listOf("text/html"),
            HttpHeaders.Accept to listOf("text/xml", "text/html"),
            HttpHeaders.ContentLanguage to listOf("en", "fr"),
        )
        val content = Content(ContentType.Text.Plain, 3, headersOf(HttpHeaders.ContentLength, "9"))
        assertEquals(
            listOf(
                HttpHeaders.Accept to "text/xml,text/html",
                HttpHeaders.ContentLanguage to "en",
                HttpHeaders.ContentLanguage to "fr",
                HttpHeaders.UserAgent to "Ktor client",
                HttpHeaders.ContentType to "text/plain",
                HttpHeaders.ContentLength to "3",
            ),
            forwarded(request, content),
        )
    }

    /**
     * With the content's type and length null, Content-Type falls back to the content's headers
     * (text/xml wins over the request's text/html) and Content-Length to the request's headers
     * (7), while the content's User-Agent "renderer" replaces the default.
     */
    @Test
    fun forwardHeadersKeepsAGivenUserAgentAndFallsBackToTheHeadersForTypeAndLength() {
        val request = headersOf(HttpHeaders.ContentType to listOf("text/html"), HttpHeaders.ContentLength to listOf("7"))
        val content = Content(null, null, headersOf(HttpHeaders.UserAgent to listOf("renderer"), HttpHeaders.ContentType to listOf("text/xml")))
        assertEquals(
            listOf(HttpHeaders.UserAgent to "renderer", HttpHeaders.ContentType to "text/xml", HttpHeaders.ContentLength to "7"),
            forwarded(request, content),
        )
    }

    @Test
    fun delayResumesAfterItsTimeOrWhenCancelledAndDurationsRoundUpToAMillisecond() {
        val start = System.nanoTime()
        // The package's own delay, imported under another name so it is not confused with
        // kotlinx.coroutines.delay.
        runBlocking { rendererDelay(60) }
        // Nanoseconds divided by 1_000_000 give whole milliseconds, so a 60 ms delay must show at
        // least 60.
        assertTrue((System.nanoTime() - start) / 1_000_000 >= 60)
        // Long.MAX_VALUE waits until cancelled
        assertNull(runBlocking { withTimeoutOrNull(30) { rendererDelay(Long.MAX_VALUE) } })

        // Negative and zero durations clamp to 0, and a positive fraction rounds up, so 1 ns
        // becomes 1 ms rather than 0; whole milliseconds such as 1500 pass unchanged.
        assertEquals(0, (-5).milliseconds.toDelayMillis())
        assertEquals(0, Duration.ZERO.toDelayMillis())
        assertEquals(1, 1.nanoseconds.toDelayMillis())
        assertEquals(1500, 1500.milliseconds.toDelayMillis())
    }

    @Test
    fun executorDispatcherRunsBlocksOnItsExecutorAndResumesAfterTheDelay() {
        // The executor's single thread is given a name so the test can tell where the block ran.
        val dispatcher = ExecutorDispatcher(Executors.newSingleThreadScheduledExecutor { Thread(it, "copy-executor") })
        val start = System.nanoTime()
        // The name is read before suspending, so it shows the thread the dispatcher started the
        // block on.
        val thread = runBlocking(dispatcher) {
            val before = Thread.currentThread().name
            // The continuation is resumed through the dispatcher's own scheduling after 60 ms, not
            // through kotlinx's delay.
            suspendCancellableCoroutine<Unit> { dispatcher.scheduleResumeAfterDelay(60, it) }
            before
        }
        // Closed only after runBlocking has returned, once the scheduled resume has already run.
        dispatcher.close()
        assertEquals("copy-executor", thread)
        assertTrue((System.nanoTime() - start) / 1_000_000 >= 60)
    }

    @Test
    fun timeoutCoroutineCancelsWithATimeoutNamingItsTime() {
        // run is called directly, without waiting for 250 ms; the coroutine must then be cancelled
        // with a TimeoutCancellationException whose message carries the 250.
        val coroutine = TimeoutCoroutine<Unit, Unit>(250, Continuation(EmptyCoroutineContext) {})
        coroutine.run()
        assertTrue(coroutine.isCancelled)
        val cause = coroutine.getCancellationException()
        assertTrue(cause is TimeoutCancellationException)
        assertEquals("Timed out waiting for 250 ms", cause.message)
    }

    @Test
    fun intFlowStartsAtItsValueAndCollectorsSeeEachSum() {
        val flow = MutableIntFlow(3)
        assertEquals(3, flow.value)
        val seen = runBlocking {
            // Unconfined starts the collector at once on this thread, so it is subscribed and has
            // seen 3 before tryAdd runs; take(3) then ends after 3, 3+2=5 and 5-1=4.
            val seen = async(Dispatchers.Unconfined) { flow.take(3).toList() }
            assertTrue(flow.tryAdd(2) && flow.tryAdd(-1))
            seen.await()
        }
        assertEquals(listOf(3, 5, 4), seen)
        assertEquals(4, flow.value)
    }

    @Test
    fun putIfNotNullAddsANonNullValueToTheUrlParameters() {
        val request = HttpRequestBuilder()
        request.putIfNotNull("zone", 7)
        request.putIfNotNull("page", null)
        // The non-null 7 becomes the query value "7"; the null "page" leaves no parameter at all.
        assertEquals(parametersOf("zone", "7"), request.url.parameters.build())
    }

    @Test
    fun withTimeoutEndsARequestThatOutlastsIt() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("late").setHeadersDelay(2, TimeUnit.SECONDS))
            // The per-request withTimeout only takes effect with the HttpTimeout plugin installed;
            // here 100 ms against headers held back for 2 s.
            val client = HttpClientProvider.createClient { install(HttpTimeout) }
            // runCatching sits outside runBlocking to capture the thrown exception, so the client
            // can be closed before asserting.
            val failure = runCatching { runBlocking { client.get(server.url("/slow").toString()) { withTimeout(100) } } }
            client.close()
            assertTrue(failure.exceptionOrNull() is HttpRequestTimeoutException)
        }
    }

    /**
     * A GET with no headers and an empty body; the given pairs are stored as one map under
     * AttributeKeys.allKeys(), which is where the timeout test puts its HttpTimeoutConfig.
     */
    private fun request(url: String, vararg values: Pair<AttributeKey<*>, Any>) = HttpRequestData(
        Url(url), HttpMethod.Get, io.ktor.http.Headers.Empty, Content(null, null, io.ktor.http.Headers.Empty), Job(),
        Attributes().apply { put(AttributeKeys.allKeys(), mutableMapOf(*values)) },
    )

    @Test
    fun executeRequestHandsOnTheConnectionsBodyThroughACopiedChannel() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("<VAST/>"))
            val url = server.url("/tag").toString()
            val connection = java.net.URL(url).openConnection() as HttpURLConnection
            // executeRequest runs the open connection on Dispatchers.IO and returns a channel;
            // toByteArray reads it to its end.
            val body = runBlocking { executeRequest(connection, Dispatchers.IO, request(url)).toByteArray() }
            assertEquals("<VAST/>", String(body))
        }
    }

    @Test
    fun timeoutConfigSetsTheConnectionsTimeoutsAndATimeoutBecomesAConnectTimeout() {
        // The config's arguments are request, connect and socket timeouts: 500, 2000 and 3000 ms.
        val request = request("http://127.0.0.1/tag", HttpTimeoutConfig.key to HttpTimeoutConfig(500, 2000, 3000))
        val connection = java.net.URL("http://127.0.0.1/tag").openConnection() as HttpURLConnection
        connection.applyTimeouts(request)
        // The request timeout (500 ms) bounds the connect timeout (2000 ms).
        assertEquals(500, connection.connectTimeout)
        // The socket timeout of 3000 ms becomes the connection's read timeout.
        assertEquals(3000, connection.readTimeout)
        // The block throws a SocketTimeoutException, which executeCall must turn into a
        // ConnectTimeoutException.
        val failure = runCatching { runBlocking { connection.executeCall(request) { throw SocketTimeoutException() } } }
        assertTrue(failure.exceptionOrNull() is ConnectTimeoutException)
        // The message names the configured connect timeout of 2000 ms, not the 500 ms actually set
        // on the connection.
        assertEquals("Connect timeout has expired [url=http://127.0.0.1/tag, connect_timeout=2000 ms]", failure.exceptionOrNull()?.message)
    }
}
