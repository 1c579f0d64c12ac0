package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.quiz.lesad.questionking.ReviveEventTracker;

import java.io.File;
import java.security.MessageDigest;
import java.security.MessageDigestSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import okhttp3.internal.connection.StringFog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tracker's database name and signing algorithm are hidden (empty) like its address: the
 * application below lends the database a file, and the signature gets SHA-256 under the empty name,
 * so that a run gets past them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EventTrackingTest.LentNamesApp.class)
public class EventTrackingTest {
    public static class LentNamesApp extends Application {
        @Override
        public File getDatabasePath(String name) {
            return super.getDatabasePath(name.isEmpty() ? "events.db" : name);
        }
    }

    private Application app;
    private MessageQueueManager queues;

    @Before
    public void setUp() throws Exception {
        if (Security.getProvider("LentDigest") == null) {
            Security.insertProviderAt(new Provider("LentDigest", "1", "SHA-256 under the hidden name") {
                {
                    putService(new Service(this, "MessageDigest", "", LentDigest.class.getName(), null, null) {
                        @Override
                        public Object newInstance(Object param) {
                            return new LentDigest();
                        }
                    });
                }
            }, 1);
        }
        for (Class<?> c : new Class<?>[]{SdkManager2.class, AdScheduler.class, MessageQueueManager.class, EventDatabase.class, DatabaseHelper.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(app, Activity.class));
        SdkManager2.init(app);
        queues = AdScheduler.peekInstance().getStorage();
    }

    @Test
    public void sentEventsQueueByTheirPriority() {
        SdkManager2.peekInstance().createTypedEvent512("level_end").putDefaultString("win").putFallbackNumber(3).send();
        SdkManager2.peekInstance().createTypedEvent511("session").send();
        waitFor(() -> queues.size(2) == 1 && queues.size(0) == 1);
        assertEquals(0, queues.size(3));
    }

    @Test
    public void uploadFailsWithoutAddressAndBacksOffUntilItSucceeds() {
        Stopwatch backoff = SdkManager2.peekInstance().getAdapter().getStopwatch();
        SdkManager2.peekInstance().createTypedEvent112("urgent").send();
        // The address is hidden: each try fails at once, the event stays and the third failure sets a 20 s delay.
        waitFor(() -> backoff.getElapsed() == 20_000L);
        assertEquals(1, queues.size(3));
        // A header name is hidden too, so no request can be built: the upload's answer on success comes here.
        AdScheduler.peekInstance().interstitialSlot.onItemsRemoved(queues.getItems(3, 50));
        waitFor(() -> queues.size(3) == 0);
        assertEquals(0L, backoff.getElapsed());
    }

    @Test
    public void lifecycleStartsAndEndsTheSession() {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        SdkManager2 manager = SdkManager2.peekInstance();
        assertNotNull(manager.findRecord(511, StringFog.decrypt("")));
        assertEquals(1, AppRuntime.Companion.getInstance().getState());
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone(StringFog.decrypt("")));
        assertEquals(today.get(Calendar.DAY_OF_MONTH), SharedPrefsProvider.getForFile(app, "event_tracker_state").getInt(StringFog.decrypt(""), 0));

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
        List<String> tracked = new ArrayList<>();
        w31.Oj.OvzgN8Tv(yc.class, new yc() {
            public void track512(String eventName) {
                tracked.add(eventName);
            }

            public void track512(String eventName, Object ebKey1) {
                tracked.add(eventName);
            }

            public void track512(String eventName, Object ebKey1, Object ebKey2) {
                tracked.add(eventName);
            }
        });
        ReviveEventTracker.INSTANCE.init(app);
        ReviveEventTracker.INSTANCE.addReal("{\"revive_state\":2}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("i_process"), tracked);
        ReviveEventTracker.INSTANCE.addReal("[{\"param_key\":\"revive_state\",\"param_value\":1}]");
        ReviveEventTracker.INSTANCE.addReal("{\"revive_state\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("i_process", "i_account"), tracked);
    }

    /** Runs the scheduler's thread until the condition holds (uploads answer on okhttp's threads). */
    private void waitFor(BooleanSupplier condition) {
        Looper looper = AdScheduler.peekInstance().getHandler().getLooper();
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(looper).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    public static final class LentDigest extends MessageDigestSpi {
        private final MessageDigest sha;

        public LentDigest() {
            try {
                sha = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected void engineUpdate(byte input) {
            sha.update(input);
        }

        @Override
        protected void engineUpdate(byte[] input, int offset, int len) {
            sha.update(input, offset, len);
        }

        @Override
        protected byte[] engineDigest() {
            return sha.digest();
        }

        @Override
        protected void engineReset() {
            sha.reset();
        }
    }
}
