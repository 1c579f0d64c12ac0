/*
 * Exercises Athena's event store, AthenaEventManager, both directly and through the tracking path.
 * The first test fills the store with app ids and events, then queries them by time window, by tid
 * and tag, and as raw JSON. The second releases the database to see each call's fallback answer
 * and error log. The third sends a TrackEvent through SdkBootstrap and reads it back from a new
 * store, so store instances share one database. The last checks AppIdRegistry's static set of ids.
 */
package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.transsion.athena.data.AppIdData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Athena's event store (athena.db), the trackers that fill it and the registry of app ids. */
@RunWith(RobolectricTestRunner.class)
public class AthenaEventTest {

    /**
     * The JSON body repeats the event's name and start time, so a stored body can be told apart by
     * its text.
     */
    private static TrackingEvent event(String name, long tid, long startTime) throws Exception {
        TrackingEvent event = new TrackingEvent();
        event.setEventName(name);
        event.setTid(tid);
        event.setStartTime(startTime);
        event.setEvent(new JSONObject().put("name", name).put("at", startTime));
        return event;
    }

    @Test
    public void storeSavesAndQueriesAppIdsEventsBatchesAndCounts() throws Exception {
        AthenaEventManager store = new AthenaEventManager();
        store.replaceAppIds(List.of(new AppIdData(1, "a"), new AppIdData(2, "b")));
        // saveAppId adds to the list that replaceAppIds set, so the ids come back 1, 2, 3 in
        // insertion order.
        store.saveAppId(new AppIdData(3, "c"));
        List<Integer> ids = new ArrayList<>();
        for (AppIdData data : store.getAppIds()) {
            ids.add(data.getAppId());
        }
        assertEquals(List.of(1, 2, 3), ids);

        assertTrue(store.insertEventRecord(event("open", 1, 1000)) > 0);
        AtomicReference<LongSparseArray<Integer>> perTid = new AtomicReference<>();
        ArrayList<TrackingEvent> batch = new ArrayList<>(List.of(event("click", 2, 2000), event("click", 2, 3000)));
        // The batch insert returns how many rows went in and hands a count per tid to the
        // callback; both clicks have tid 2.
        assertEquals(2, store.insertEventBatch(batch, perTid::set));
        assertEquals(2, (int) perTid.get().get(2));

        assertEquals(2, store.queryEventCount(0, 5000, "click"));
        // The window applies to start time: 0 to 5000 holds both clicks, and 2500 to 5000 holds
        // only the one at 3000.
        assertEquals(1, store.queryEventCount(2500, 5000, "click"));
        assertEquals(2, store.queryEventBatch(0, 5000, null, 10, 1).getEvents().size());

        // Tags tid 2's events with "f_7"; the query by the same ids and tag then counts both of
        // them.
        store.updateEventStatus(List.of(new AppIdData(2, "b")), "f_7");
        AtomicReference<SparseArray<EventRecord>> records = new AtomicReference<>();
        store.queryEventsByIds(List.of(new AppIdData(2, "b")), 5000, "f_7", records::set);
        assertEquals(2, records.get().get(2).getCount());
        List<String> unclaimed = new ArrayList<>();
        // After the clicks are tagged, queryEvents returns only the open event, handed over as its
        // JSON text.
        assertEquals(1, store.queryEvents(10, unclaimed::add));
        assertTrue(unclaimed.get(0).contains("open"));
    }

    @Test
    public void aDatabaseErrorIsReportedAndTheFallbackAnswered() {
        AthenaEventManager store = new AthenaEventManager();
        store.releaseDatabase();

        // With the database released, each of the four calls answers its fallback (-1, 0, null,
        // false) and logs one error, hence four logs.
        assertEquals(-1, store.queryEvents(10, event -> { }));
        assertEquals(0, store.queryEventCount(0, 1, "x"));
        assertNull(store.getAppIds());
        assertFalse(store.deleteEventsById(1));
        assertEquals(4, ShadowLog.getLogsForTag("ErrorTracker").size());
    }

    @Test
    public void trackEventReachesTheTrackerOfItsAppId() throws Exception {
        SdkBootstrap.init(RuntimeEnvironment.getApplication(), "com.question.king.game", 4466, false, false);
        Bundle params = new Bundle();
        params.putInt("level", 3);

        new TrackEvent("level_up", 4466).withParams(params, null).send();
        CountDownLatch done = new CountDownLatch(1);
        // The latch is posted to the tracker of app id 4466 behind the send, so once it counts
        // down, the event queued before it has been handled.
        SdkBootstrap.forAppId(4466).post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));

        AthenaEventManager store = new AthenaEventManager();
        assertEquals(1, store.queryEventCount(0, Long.MAX_VALUE, "level_up"));
        List<String> events = new ArrayList<>();
        store.queryEvents(10, events::add);
        JSONObject stored = new JSONObject(events.get(0));
        assertEquals(4466, stored.getLong("tid"));
        // The stored row keeps the tid, and the Bundle's params are rendered as text into data.
        assertTrue(stored.getString("data").contains("level=3"));
    }

    @Test
    public void appIdRegistryKeepsEachAppIdOnceAndFindsItByTid() {
        // The registry is static, so 2091 is absent here only if nothing earlier in this process
        // added it; a second add of the same id is refused.
        assertFalse(AppIdRegistry.containsAppId(2091L));
        assertTrue(AppIdRegistry.addAppId(2091));
        assertFalse(AppIdRegistry.addAppId(2091));
        assertTrue(AppIdRegistry.containsAppId(2091L));
    }
}
