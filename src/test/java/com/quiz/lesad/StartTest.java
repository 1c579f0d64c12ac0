/*
 * Checks the app's start, the router that links the game to native code, the terms and privacy
 * pages and the notification permission, each on a freshly launched MainActivity. BridgeRouter is
 * a singleton that lives across tests in one JVM. So setUp clears, by reflection, its current
 * activity, its game bridge and its two lists, and tearDown ends every activity that launch()
 * recorded. Tests read router state through the same reflective helper and through its public
 * getters.
 */
package com.quiz.lesad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.chartboost.heliumsdk.impl.BridgeRouter;
import com.chartboost.heliumsdk.impl.ComponentProvider;
import com.chartboost.heliumsdk.impl.EventTracker;
import com.chartboost.heliumsdk.impl.FeatureFlags2;
import com.chartboost.heliumsdk.impl.Logger2;
import com.chartboost.heliumsdk.impl.PushNotificationConfig;
import com.chartboost.heliumsdk.impl.SdkManager2;
import com.chartboost.heliumsdk.impl.LoggerService;
import com.chartboost.heliumsdk.impl.ServiceRegistry;
import com.chartboost.heliumsdk.impl.TrackerService;
import com.question.king.game.R;
import com.quiz.lesad.questionking.WisdomNotificationServiceImpl;
import com.quiz.lesad.questionking.bridge.QuestionBridge;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The app's start, the game bridge, the terms and privacy pages and the notification permission. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Holds every controller that launch() starts, in order, so tearDown can end each one and a
     * test can end the first early by removing index 0.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The router is a process-wide singleton: each test is a new process for it.
        routerField("_currentActivity").set(null, null);
        // These two fields are static, hence the null target; bridges and activityListeners are
        // instance lists, emptied in place rather than replaced.
        routerField("gameBridge").set(null, null);
        ((List<?>) routerField("bridges").get(BridgeRouter.instance)).clear();
        ((List<?>) routerField("activityListeners").get(BridgeRouter.instance)).clear();
    }

    @After
    public void tearDown() {
        // A test that ends a controller itself removes it from started first, so none is destroyed
        // twice here.
        for (ActivityController<MainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Looks up a declared, possibly private, field of BridgeRouter and opens it; a wrong name
     * throws NoSuchFieldException and fails the test.
     */
    private static Field routerField(String name) throws NoSuchFieldException {
        Field field = BridgeRouter.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Launches MainActivity with the package's own launch intent, as the launcher would, and
     * records its controller for tearDown.
     */
    private MainActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        started.add(controller);
        return controller.get();
    }

    @Test
    public void theAppStartsAndTheActivityOwnsTheBridge() throws Exception {
        // The manifest's Application is MainApp, and its start registers the same object under all
        // four service keys in the loop.
        assertTrue(app instanceof MainApp);
        for (Class<?> key : new Class<?>[] {LoggerService.class, TrackerService.class, PushNotificationConfig.class, ComponentProvider.class}) {
            assertSame(WisdomNotificationServiceImpl.INSTANCE, ServiceRegistry.instance.get(key));
        }
        // The SDK manager must exist and the feature flags must be on before any activity starts.
        assertNotNull(SdkManager2.peekInstance());
        assertTrue(FeatureFlags2.getInstance().isEnabled());

        MainActivity activity = launch();
        // Once resumed, the activity is both the router's current activity and UnityPlayer's, and
        // five listener modules are registered.
        assertSame(activity, BridgeRouter.instance.getCurrentActivity());
        assertTrue(activity.findViewById(android.R.id.content) != null);
        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals(5, ((List<?>) routerField("activityListeners").get(BridgeRouter.instance)).size());
        // While no game bridge is set, the activity's toString is JSON describing the router and
        // the interface the game bridge is exposed as.
        JSONObject description = new JSONObject(activity.toString());
        assertEquals(BridgeRouter.class.getName(), description.getJSONObject("bridge").getString("clazz"));
        // The game bridge's members, each under the type the game asks for, whatever the JVM's method order.
        JSONObject methods = description.getJSONObject("ILane");
        // Pairs of JSON key and expected value: clazz maps to EventTracker's name, and each short
        // key maps to the method it names, so 24 strings give 12 keys.
        String[] expected = {"clazz", EventTracker.class.getName(), "set", "set", "on", "on", "do", "doAction",
                "jump", "jump", "is", "isEnabled", "getInt", "getInt", "getLong", "getLong", "getFloat", "getFloat",
                "getDouble", "getDouble", "getString", "getString", "getObject", "getObject"};
        // Exact key count, so an extra or missing member fails even when every listed pair
        // matches.
        assertEquals(expected.length / 2, methods.length());
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i + 1], methods.getString(expected[i]));
        }

        // A second launch while one lives finishes itself and registers nothing.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).create();
        // create() alone is enough: the duplicate finishes during onCreate, and the listener count
        // and the current activity stay those of the first.
        assertTrue(second.get().isFinishing());
        assertEquals(5, ((List<?>) routerField("activityListeners").get(BridgeRouter.instance)).size());
        assertSame(activity, BridgeRouter.instance.getCurrentActivity());
        // Ended directly because it was never added to started.
        second.destroy();

        // Once the first is destroyed, the next activity is the bridge's.
        started.remove(0).pause().stop().destroy();
        // The line above both ends the first activity and keeps tearDown from ending it again; the
        // router then gives its place to this launch.
        MainActivity next = launch();
        assertSame(next, BridgeRouter.instance.getCurrentActivity());
    }

    @Test
    public void theGameBridgeGetsTouchesAndTheModulesAnswer() {
        MainActivity activity = launch();
        List<String> calls = new ArrayList<>();
        // A game bridge that records only on calls, as key:int:string; its other methods keep
        // EventTracker's behaviour.
        EventTracker game = new EventTracker() {
            @Override
            public void on(String key, int i, String str) {
                calls.add(key + ":" + i + ":" + str);
            }
        };
        // Debug logging is switched on so the router's call log can be read from ShadowLog below.
        Logger2.setDebugEnabled(true);
        // Registering a bridge under Game makes it the router's game bridge, and the set call
        // itself is logged.
        BridgeRouter.instance.set("Game", 0, false, "", game);
        assertSame(game, BridgeRouter.instance.getGameBridge());

        long now = SystemClock.uptimeMillis();
        // A down event at (12, 34) reaches the game as one on call with key touchEvent, int 1 and
        // JSON holding action 0 and the coordinates.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 12f, 34f, 0));
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("touchEvent:1:{\"action\":0,\"eventX\":12"));

        // No module answers these keys: the router's defaults come back, and the log module writes each call.
        assertEquals(-1, BridgeRouter.instance.getInt("level", 0, null));
        // The defaults by type: -1 for numbers, an empty string, false for jump and isEnabled, and
        // null for getObject.
        assertEquals("", BridgeRouter.instance.getString("country", 0, ""));
        assertFalse(BridgeRouter.instance.jump("privacy", null, 0));
        assertFalse(BridgeRouter.instance.isEnabled("vpn", 0, ""));
        assertNull(BridgeRouter.instance.getObject("config", 0, ""));
        // An empty key (what a hidden key is here) is not even forwarded.
        assertEquals(-1L, BridgeRouter.instance.getLong("", 0, ""));
        // Keeps only DEBUG lines under the BridgeRouter tag, the level the router's call log is
        // written at.
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BridgeRouter")) {
            if (item.type == Log.DEBUG) {
                logged.add(item.msg);
            }
        }
        // Each logged call reads [method]:key--int--argument=>result; here the null argument
        // prints as nothing, giving level--0--=>-1 with a fixed suffix.
        assertTrue(logged.toString(), logged.contains("[getInt]:level--0--=>-1, 该协议没有实现"));
        assertTrue(logged.contains("[set]:Game--0--false----" + game));
        // The empty-key getLong left no log line, so the call stopped before the router's
        // handling.
        assertFalse(logged.toString(), logged.toString().contains("[getLong]"));
        // Once the game has its bridge, the activity no longer describes the router.
        assertFalse(activity.toString().startsWith("{"));
        // Debug logging is a static switch, so it is turned off again for later tests.
        Logger2.setDebugEnabled(false);
    }

    @Test
    public void termsAndPrivacyOpenTheirPagesOnlyWithAnActivity() {
        // With no activity yet, the jump has nothing to start from, so no activity is started.
        QuestionBridge.getInstance().jumpToTeams();
        assertNull(shadowOf(app).getNextStartedActivity());

        MainActivity activity = launch();
        QuestionBridge.getInstance().jumpToTeams();
        // The terms jump starts QuestionActivity from the current activity, with the page address
        // in the intent's url extra, as the privacy check below reads.
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), terms.getComponent().getClassName());
        // Building the page from that intent shows that its WebView loads the terms address the
        // intent carried.
        QuestionActivity page = Robolectric.buildActivity(QuestionActivity.class, terms).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("http://quiz-pages.example/tipterm.html", shadowOf(web).getLastLoadedUrl());

        QuestionBridge.getInstance().jumpToPrivacy();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://quiz-pages.example/dictionaryclasspriry.html", privacy.getStringExtra("url"));
    }

    @Test
    public void theStartAsksForTheNotificationPermissionAndTheAnswerFollowsTheGrant() {
        // Checked before launch: without a grant the answer is false even when there is no
        // activity.
        assertFalse(QuestionBridge.getInstance().isGrantedNotificationPermission());
        MainActivity activity = launch();
        // The launch itself requests POST_NOTIFICATIONS; asking does not grant it, so the answer
        // stays false until the shadow application grants it.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(QuestionBridge.getInstance().isGrantedNotificationPermission());
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertTrue(QuestionBridge.getInstance().isGrantedNotificationPermission());
    }
}
