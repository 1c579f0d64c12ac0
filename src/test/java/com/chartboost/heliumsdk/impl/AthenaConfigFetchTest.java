/*
 * Drives Athena's global config fetch against a MockWebServer. DelayedFetchTask requests the URL,
 * stores what it gets in a ConfigStore4, reports through its callback and updates a BackoffPolicy.
 * Each test queues the server's answers, runs one or two fetches through the helper, and then
 * checks the store, the callback log, the policy's retry and timing state, and the request
 * counter. The task schedules work on the main-looper handler, which the debug test inspects by
 * message code.
 */
package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Athena's global config fetch: DelayedFetchTask loads, ConfigFetchTask applies the result. */
@RunWith(RobolectricTestRunner.class)
public class AthenaConfigFetchTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> results = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConfigStore4 store;
    private BackoffPolicy policy;

    @Before
    public void setUp() throws Exception {
        server.start();
        store = new ConfigStore4(RuntimeEnvironment.getApplication());
        policy = new BackoffPolicy();
    }

    @After
    public void tearDown() throws Exception {
        AthenaConfig.setDebug(false);
        server.shutdown();
    }

    private DelayedFetchTask fetch() {
        DelayedFetchTask task = new DelayedFetchTask(store, server.url("/global").toString(), 0, policy,
                (code, changed) -> results.add(code + "," + changed));
        task.setHandler(handler);
        // The tests expect activeRequests to be 0 after a fetch, so the task lowers it when done.
        // The count is raised first, as a caller would raise it; without this the counter would
        // end at -1.
        store.activeRequests.incrementAndGet();
        task.execute();
        // Idling the main looper runs what the task posted there before the assertions read the
        // results.
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    @Test
    public void successStoresTheConfigCallsBackAndSchedulesTheNextFetch() {
        server.enqueue(new MockResponse().setBody("{\"global_config\":{\"values\":{\"7\":\"seven\"}}}"));
        long before = System.currentTimeMillis();

        DelayedFetchTask task = fetch();

        assertEquals("GlobalConfig", task.getTaskName());
        assertEquals("seven", store.settings.getGlobalValue(7));
        // A fresh store on the same Application reads the value too, so the config was persisted,
        // not only held in memory.
        assertEquals("seven", new ConfigStore4(RuntimeEnvironment.getApplication()).settings.getGlobalValue(7));
        assertEquals(List.of("0,false"), results);
        // The next fetch is set at least one fetch interval after a time taken before the request.
        assertTrue(policy.getNextFetchTime() >= before + policy.getFetchInterval());
        assertEquals(0, store.activeRequests.get());
    }

    @Test
    public void failureCountsARetry() {
        server.enqueue(new MockResponse().setResponseCode(500));

        fetch();

        // A 500 answer counts one retry and never reaches the callback.
        assertEquals(1, policy.getRetryCount());
        assertTrue(results.isEmpty());
        assertEquals(0, store.activeRequests.get());
    }

    @Test
    public void inDebugOneRetryWaitsFiveMinutesNeverTwo() {
        AthenaConfig.setDebug(true);
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(500));

        fetch();
        // In debug mode the first failure posts a delayed message with code 298 on the handler and
        // leaves the retry count at 0.
        assertTrue(handler.hasMessages(298));
        assertEquals(0, policy.getRetryCount());

        fetch();
        assertEquals(1, policy.getRetryCount());

        // After 299 seconds the message is still queued; one more second, 300 in all or five
        // minutes, and it has run.
        shadowOf(Looper.getMainLooper()).idleFor(299, TimeUnit.SECONDS);
        assertTrue(handler.hasMessages(298));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(handler.hasMessages(298));
    }
}
