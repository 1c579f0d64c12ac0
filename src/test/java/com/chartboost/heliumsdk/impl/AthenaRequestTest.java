/*
 * Tests the request classes against a local MockWebServer, with each test queueing canned
 * responses, running one request type and then reading back what the server received through
 * takeRequest, which returns requests in arrival order. Results come back as IndexedValue, whose
 * position is 0 for the successes and -1 for the failures checked here, with the body or time in
 * value. The send helper turns the callback-based AdRequest2 into a blocking call by waiting on a
 * latch until one handler callback fires.
 */
package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.time.ZonedDateTime;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Athena's requests against a local server: the app config post, the config request and the server time. */
@RunWith(RobolectricTestRunner.class)
public class AthenaRequestTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own server, queue
     * and recorded requests.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Started before each test so that server.url() resolves to a live port.
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void appConfigRequestPostsItsSnameAndAnswersTheBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"apps\":[]}"));

        // execute() returns an untyped result, and the cast to IndexedValue<?> is what lets the
        // test read position and value.
        IndexedValue<?> result = (IndexedValue<?>) new AppConfigRequest(12, server.url("/app").toString(), 5000).execute();

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // The numeric sname 12 goes out as the JSON string "12", not as a number.
        assertEquals("{\"sname\":\"12\"}", request.getBody().readUtf8());
        // Position 0 marks success, and the raw body is handed back without parsing.
        assertEquals(0, result.position);
        assertEquals("{\"apps\":[]}", result.value);
    }

    @Test
    public void configRequestProviderPostsToTheConfigUrlOfEachFetch() throws Exception {
        server.enqueue(new MockResponse().setBody("first"));
        server.enqueue(new MockResponse().setBody("second"));
        // One provider serves both fetches, so the config URL has to be read again at each fetch
        // rather than fixed at construction.
        ConfigRequestProvider provider = new ConfigRequestProvider(new Creative2());

        // The URL comes from the system property athena.config.url, and changing it between the
        // two fetches shows that it is re-read.
        System.setProperty("athena.config.url", server.url("/a").toString());
        assertEquals("first", provider.fetch().value);
        System.setProperty("athena.config.url", server.url("/b").toString());
        assertEquals("second", provider.fetch().value);
        // Cleared so that later tests in the same JVM do not inherit this server's address.
        System.clearProperty("athena.config.url");

        // Requests come out in arrival order, so /a and then /b confirms that each fetch used the
        // URL set just before it.
        assertEquals("/a", server.takeRequest().getPath());
        assertEquals("/b", server.takeRequest().getPath());
    }

    @Test
    public void appConfigRequestAnswersAFailureForAnErrorStatus() {
        server.enqueue(new MockResponse().setResponseCode(503));

        // fetchConfig is called directly, unlike execute() above, and returns a typed
        // IndexedValue<String>.
        IndexedValue<String> result = new AppConfigRequest(12, server.url("/app").toString(), 5000).fetchConfig();

        // A 503 yields position -1; the value is not checked.
        assertEquals(-1, result.position);
    }

    @Test
    public void serverTimeIsTheDateTheServerAnswers() {
        // Only the Date header is set and the body is empty, so the time can only come from that
        // header.
        server.enqueue(new MockResponse().setHeader("Date", "Wed, 16 Dec 2026 01:02:03 GMT"));

        IndexedValue<Long> time = FileUtils2.requestServerTime(server.url("/").toString());

        assertEquals(0, time.position);
        // The expected instant is built on its own in UTC and converted to epoch milliseconds, so
        // both sides must agree to the millisecond.
        assertEquals(ZonedDateTime.of(2026, 12, 16, 1, 2, 3, 0, ZoneOffset.UTC).toInstant().toEpochMilli(), (long) time.value);
    }

    @Test
    public void serverTimeOfAHostThatDoesNotAnswerIsZero() throws Exception {
        // The URL is taken before shutdown, so it names a port that no longer listens.
        String url = server.url("/").toString();
        server.shutdown();

        IndexedValue<Long> time = FileUtils2.requestServerTime(url);

        // An unreachable host gives position -1 and value 0 instead of an exception.
        assertEquals(-1, time.position);
        assertEquals(0L, (long) time.value);
    }

    /**
     * The latch counts one, so only the first callback is awaited, and each callback appends one
     * line to the list.
     */
    private static List<String> send(AdRequest2 request) throws Exception {
        List<String> answers = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        request.enqueue(new TextResponseHandler(true) {
            @Override
            public void onSuccess(int statusCode, String responseBody) {
                // A success is recorded as status and body, for example "200 accepted".
                answers.add(statusCode + " " + responseBody);
                done.countDown();
            }

            @Override
            public void onFailure(int statusCode, String responseBody, Throwable error) {
                // A failure is prefixed with "failed", for example "failed 404 missing", so the
                // merged list shows which callback ran.
                answers.add("failed " + statusCode + " " + responseBody);
                done.countDown();
            }
        });
        // Fails the test if neither callback fires within 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return answers;
    }

    @Test
    public void httpRequestPostsJsonAndTheTextHandlerAnswers() throws Exception {
        // The body starts with a byte order mark, and the expected "200 accepted" shows that the
        // handler strips it.
        server.enqueue(new MockResponse().setBody("\ufeffaccepted"));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));

        List<String> answers = send(new HttpRequest().setUrl(server.url("/post").toString())
                .setBody("{\"a\":1}").addHeader("x-tr-signature", "sig").build());
        // send blocks until the first request answers, so the answers keep the order of the queued
        // responses.
        answers.addAll(send(new HttpRequest().setUrl(server.url("/none").toString()).setBody("{}").build()));

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // Only a body was set, yet the request carries the JSON content type.
        assertEquals("application/json", request.getHeader("Content-Type"));
        assertEquals("sig", request.getHeader("x-tr-signature"));
        assertEquals("{\"a\":1}", request.getBody().readUtf8());
        assertEquals(List.of("200 accepted", "failed 404 missing"), answers);
    }
}
