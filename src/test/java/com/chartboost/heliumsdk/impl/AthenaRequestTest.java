package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertEquals;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Athena's requests against a local server: the app config post and the server time. */
@RunWith(RobolectricTestRunner.class)
public class AthenaRequestTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void appConfigRequestPostsItsSnameAndAnswersTheBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"apps\":[]}"));

        IndexedValue<?> result = (IndexedValue<?>) new AppConfigRequest(12, server.url("/app").toString(), 5000).execute();

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("{\"sname\":\"12\"}", request.getBody().readUtf8());
        assertEquals(0, result.position);
        assertEquals("{\"apps\":[]}", result.value);
    }

    @Test
    public void appConfigRequestAnswersAFailureForAnErrorStatus() {
        server.enqueue(new MockResponse().setResponseCode(503));

        IndexedValue<String> result = new AppConfigRequest(12, server.url("/app").toString(), 5000).fetchConfig();

        assertEquals(-1, result.position);
    }

    @Test
    public void serverTimeIsTheDateTheServerAnswers() {
        server.enqueue(new MockResponse().setHeader("Date", "Wed, 16 Dec 2026 01:02:03 GMT"));

        IndexedValue<Long> time = FileUtils2.requestServerTime(server.url("/").toString());

        assertEquals(0, time.position);
        assertEquals(ZonedDateTime.of(2026, 12, 16, 1, 2, 3, 0, ZoneOffset.UTC).toInstant().toEpochMilli(), (long) time.value);
    }

    @Test
    public void serverTimeOfAHostThatDoesNotAnswerIsZero() throws Exception {
        String url = server.url("/").toString();
        server.shutdown();

        IndexedValue<Long> time = FileUtils2.requestServerTime(url);

        assertEquals(-1, time.position);
        assertEquals(0L, (long) time.value);
    }
}
