package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quiz.lesad.MainActivity;
import com.quiz.lesad.MainApp;
import com.quiz.lesad.questionking.ReviveEventTracker;

import java.io.File;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import okhttp3.internal.connection.StringFog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each job from the app's start: MainApp inits the tracker (TrackingInitializer) and registers its service under TrackerService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EventTrackingTest.LentNamesApp.class)
public class EventTrackingTest {
    /**
     * MainApp's start, with what the environment can't give. The tracker's database name is hidden
     * (empty): getDatabasePath("") throws, and the store's updates and deletes, outside their try,
     * would kill the scheduler's thread, so the database gets a file. Its signing algorithm is hidden
     * too: HexDigests would throw there before the upload reaches its check of the hidden address,
     * so SHA-256 stands under the empty name. One JVM runs many starts: each begins as a new process
     * would, without the tracker singletons of the last.
     */
    public static class LentNamesApp extends MainApp {
        static Thread.UncaughtExceptionHandler before;

        @Override
        public File getDatabasePath(String name) {
            return super.getDatabasePath(name.isEmpty() ? "events.db" : name);
        }

        @Override
        public void onCreate() {
            before = Thread.getDefaultUncaughtExceptionHandler();
            try {
                for (Class<?> c : new Class<?>[]{SdkManager2.class, AdScheduler.class, MessageQueueManager.class, EventDatabase.class, DatabaseHelper.class}) {
                    java.lang.reflect.Field f = c.getDeclaredField("instance");
                    f.setAccessible(true);
                    f.set(null, null);
                }
                java.lang.reflect.Field revived = ReviveEventTracker.class.getDeclaredField("hadAddS");
                revived.setAccessible(true);
                revived.set(null, false);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (Security.getProvider("LentDigest") == null) {
                Security.insertProviderAt(new Provider("LentDigest", "1", "SHA-256 under the hidden name") {
                    {
                        putService(new Service(this, "MessageDigest", "", "", null, null) {
                            @Override
                            public Object newInstance(Object param) throws java.security.NoSuchAlgorithmException {
                                return MessageDigest.getInstance("SHA-256");
                            }
                        });
                    }
                }, 1);
            }
            super.onCreate();
        }
    }

    private MessageQueueManager queues;
    private final List<String> sent = new ArrayList<>();

    @Before
    public void setUp() {
        queues = AdScheduler.peekInstance().getStorage();
        SdkManager2.peekInstance().getAdapter().getEventDispatcher().addListener(new BaseEventHandler() {
            @Override
            public void onStop(EventBuilder event) {
                sent.add(event.getName());
            }
        });
    }

    /** The start installs CrashReporter, whose exit would end the JVM of the tests that follow. */
    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(LentNamesApp.before);
    }

    @Test
    public void trackedEventsQueueByTheirPriority() {
        waitFor(() -> queues.size(2) == 1); // i_process, tracked at start
        TrackerService tracker = ServiceRegistry.instance.get(TrackerService.class);
        tracker.track512("level");
        tracker.track512("level_end", "win");
        tracker.track512("level_end", 3, true);
        waitFor(() -> queues.size(2) == 4);
        assertEquals(List.of("level", "level_end", "level_end"), sent);
        assertEquals(0, queues.size(0) + queues.size(3));
    }

    @Test
    public void uploadFailsWithoutAddressAndBacksOffUntilItSucceeds() {
        Stopwatch backoff = SdkManager2.peekInstance().getAdapter().getStopwatch();
        for (int i = 0; i < 10; i++) {
            ServiceRegistry.instance.get(TrackerService.class).track512("level");
        }
        // With i_process, 11 wait: over the 10 that wait up to an hour, so the batch goes every 5 s.
        // The address is hidden: each try fails at once, the events stay, the third failure sets 20 s.
        waitFor(() -> backoff.getElapsed() == 20_000L);
        assertEquals(11, queues.size(2));
        // A header name is hidden too, so no request can be built: the upload's answer on success comes here.
        AdScheduler.peekInstance().rewardedSlot.onItemsRemoved(queues.getItems(2, 50));
        waitFor(() -> queues.size(2) == 0);
        assertEquals(0L, backoff.getElapsed());
    }

    @Test
    public void lifecycleStartsAndEndsTheSession() {
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        SdkManager2 manager = SdkManager2.peekInstance();
        assertNotNull(manager.findRecord(511, StringFog.decrypt("")));
        assertEquals(1, AppRuntime.Companion.getInstance().getState());
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone(StringFog.decrypt("")));
        assertEquals(today.get(Calendar.DAY_OF_MONTH), SharedPrefsProvider.getForFile(RuntimeEnvironment.getApplication(), "event_tracker_state").getInt(StringFog.decrypt(""), 0));

        activity.pause().stop();
        assertEquals(0, AppRuntime.Companion.getInstance().getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNotNull(manager.findRecord(511, StringFog.decrypt("")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(manager.findRecord(511, StringFog.decrypt("")));
        waitFor(() -> queues.size(0) == 1);
        activity.destroy();
    }

    @Test
    public void reviveTracksProcessAtStartAndAccountOncePerProcess() {
        waitFor(() -> queues.size(2) == 1); // i_process, tracked at start
        ReviveEventTracker.INSTANCE.addReal("{\"revive_state\":2}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), sent);
        ReviveEventTracker.INSTANCE.addReal("[{\"param_key\":\"revive_state\",\"param_value\":1}]");
        ReviveEventTracker.INSTANCE.addReal("{\"revive_state\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("i_account"), sent);
    }

    /** Runs the scheduler's thread, 5 s of the clock at a time, until the condition holds. */
    private void waitFor(BooleanSupplier condition) {
        Looper looper = AdScheduler.peekInstance().getHandler().getLooper();
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(looper).idle();
            if (!condition.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                shadowOf(looper).idle();
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
