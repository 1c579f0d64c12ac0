package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustEvent;
import com.android.installreferrer.api.InstallReferrerClient;
import com.appsflyer.AppsFlyerLib;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.question.king.game.R;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The revenue and attribution jobs, each from its caller's call, after the app's start (MainApp, with the
 * event tracker's hidden database and digest names lent, so that its thread outlives an upload).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EventTrackingTest.LentNamesApp.class)
public class RevenueAttributionTest {
    private Application app;
    private final List<EventBuilder> sent = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test begins as a new process would, without the singletons of the last.
        reset(AnalyticsTracker.class, "instance");
        reset(FirebaseRemoteConfig.class, "instance");
        reset(SettingsStore.class, "instance");
        reset(AppsFlyerLib.class, "instance");
        AttributionState.setAppsFlyerEnabled(false);
        AttributionState.setAdjustEnabled(false);
        SdkManager2.peekInstance().getAdapter().getEventDispatcher().addListener(new BaseEventHandler() {
            @Override
            public void onStop(EventBuilder event) {
                sent.add(event);
            }
        });
    }

    /** The preferences outlive the test (SharedPrefsProvider keeps them): left as found for the next start. */
    @After
    public void tearDown() {
        Logger2.setDebugEnabled(false);
        for (String file : new String[] {"", "ad_revenue", "attribution"}) {
            Preferences prefs = SharedPrefsProvider.getForFile(app, file);
            prefs.clear();
            prefs.commit();
        }
    }

    private static void reset(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until what another thread posts there makes the condition hold. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains(text));
    }

    private long sentOf(int id) {
        return sent.stream().filter(e -> e.getId() == id).count();
    }

    /** The app's default JSON, with the tokens under the hidden key, as the attribution SDKs read it. */
    @SuppressWarnings("unchecked")
    private static void lendTokens(String token) throws Exception {
        java.lang.reflect.Field f = JsonConfigLoader.class.getDeclaredField("jsonCache");
        f.setAccessible(true);
        ((HashMap<String, JSONObject>) f.get(null)).put(String.valueOf(R.raw.abc_mmc), new JSONObject().put("", new JSONObject().put("", token)));
    }

    private static ProductInfo revenue(double price) {
        return new ProductInfo().setName("banner-1").setPrice(price).setCurrency("USD").setUrl("USD").setValue("1");
    }

    @Test
    public void revenueLogsEventsKeepsTheTotalFiresThresholdOnceAndBatchesTheValue() {
        FirebaseRemoteConfig.getInstance().setServerValue("", 1.0); // the five tiers' hidden keys make one threshold
        AnalyticsProvider tracker = AnalyticsTracker.getInstance();
        tracker.init(app); // as SdkManager.initialize does
        idle();
        List<?> firebase = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        List<AdjustEvent> adjust = Adjust.getTrackedEvents();
        int f0 = firebase.size(), a0 = adjust.size();

        tracker.trackEvent(revenue(0.5)); // impression, click and the value event (0.5 >= 0.01)
        assertEquals(3, firebase.size() - f0);
        assertEquals(3, sentOf(113));
        assertEquals(2, adjust.size() - a0); // the click and the value
        assertNull(adjust.get(a0).getRevenue());
        assertNotNull(adjust.get(a0 + 1).getRevenue());

        tracker.trackEvent(revenue(0.5)); // the total reaches 1.0: the threshold's event too
        assertEquals(7, firebase.size() - f0);
        tracker.trackEvent(revenue(0.5)); // past it: no threshold event again
        assertEquals(10, firebase.size() - f0);
        tracker.trackEvent(revenue(0.00390625)); // below 0.01: the value is kept, no value event
        assertEquals(12, firebase.size() - f0);

        RevenueThresholdTracker again = new RevenueThresholdTracker(app);
        assertEquals(1.50390625, again.storedValueA, 0);
        assertEquals(0.00390625, again.pendingRevenue, 0);
        tracker.trackEvent(revenue(0.0078125)); // with the kept value it reaches 0.01: the value event goes out
        assertEquals(15, firebase.size() - f0);
        assertEquals(0.0, new RevenueThresholdTracker(app).pendingRevenue, 0);
    }

    @Test
    public void remoteConfigFetchesUntilOneSucceedsThenActivatesAndStops() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setServerValue("", 2.0);
        config.setFetchFails(true);
        AnalyticsProvider tracker = AnalyticsTracker.getInstance();
        tracker.init(app);
        idle();
        assertEquals(1, config.getFetchCount());
        assertEquals(0.0, config.getDouble(""), 0);

        config.setFetchFails(false);
        tracker.getRemoteConfig(); // the failed fetch is tried again
        idle();
        assertEquals(2, config.getFetchCount());
        assertEquals(2.0, config.getDouble(""), 0);
        tracker.getRemoteConfig();
        assertEquals(2, config.getFetchCount());
    }

    @Test
    public void adEventIsSentAndTimesTheUnitsEvent() throws Exception {
        lendTokens("");
        SdkContext.getInstance(app).start("sdk-key-1", null); // the ad SDK started with a key, as ConfigAndAdsInitializer does
        idle();
        assertEquals(1_000_000L, AdEventTracker4.INSTANCE.getCappedEventValue("unit-1", "")); // never: capped
        Bundle info = new Bundle();
        info.putString("", "unit-1");
        AdEventTracker4.INSTANCE.logEvent("", info, null);
        // The request and device params go under hidden keys, which the event drops.
        assertEquals(1, sentOf(219));
        long since = AdEventTracker4.INSTANCE.getCappedEventValue("unit-1", "");
        assertTrue(since >= 0 && since < 1000);
    }

    @Test
    public void revenueReportScalesRevenueUnlessDisabledAndItsCallbackLogsEachOutcome() {
        Logger2.setDebugEnabled(true);
        AdEventReporter.INSTANCE.setEnabled(false);
        AdEventReporter.INSTANCE.trackRevenue("adapter", AdEventReporter.INSTANCE.buildParams("c1", "banner", "src"), "1.11");
        assertFalse(logged("=111000000"));
        assertEquals("", AdEventReporter.INSTANCE.configStore.getString("", "-")); // the switch's values are hidden

        AdEventReporter.INSTANCE.setEnabled(true);
        // The address is hidden: the query alone is no URL, and okhttp refuses it after it is logged.
        assertThrows(IllegalArgumentException.class, () -> AdEventReporter.INSTANCE.trackRevenue(
                "adapter", AdEventReporter.INSTANCE.buildParams("c1", "banner", "src"), "1.11"));
        assertTrue(logged("=111000000"));

        TrackingCallback callback = new TrackingCallback("A", "E");
        okhttp3.Call call = new okhttp3.OkHttpClient().newCall(new Request.Builder().url("http://localhost/").build());
        callback.onResponse(call, response(200, "{\"\":1}"));
        assertTrue(logged("AE1 "));
        callback.onResponse(call, response(200, "{\"\":7}"));
        assertTrue(logged("AE77")); // code and message share the hidden key
        callback.onResponse(call, response(500, ""));
        assertTrue(logged("AE500"));
        callback.onFailure(call, new IOException("network down"));
        assertTrue(logged("AEnetwork down"));
        ShadowLog.clear();
        callback.onResponse(call, response(200, ""));
        assertEquals(2, ShadowLog.getLogs().stream().filter(l -> "AE".equals(l.msg)).count()); // the body, then "empty"
    }

    private static Response response(int code, String body) {
        return new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("m")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    @Test
    public void adjustStartsFollowsTheAppAndHandlesAttributions() throws Exception {
        lendTokens("adj-token");
        AdjustAttributionHandler handler = AdjustAttributionHandler.getInstance();
        handler.initialize(app);
        assertEquals("adj-token", Adjust.getConfig().getAppToken());
        assertSame(handler, Adjust.getConfig().getOnAttributionChangedListener());
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(Adjust.isResumed());
        activity.pause();
        assertFalse(Adjust.isResumed());

        handler.onAttributionChanged(null); // no attribution: the token event
        assertEquals(1, sentOf(113));

        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "Organic";
        attribution.clickLabel = "label-7";
        handler.onAttributionChanged(attribution);
        assertEquals(Adjust.getAdid(), SettingsStore.getInstance(app).resolveToken());
        // The network classes are hidden: any network is the second class, whose value is empty and valid.
        assertEquals("label-7", TrackingSettings.create(app).city);
        waitFor(() -> sentOf(113) == 2); // the install event, once the old id is fetched
    }

    @Test
    public void appsFlyerStartsWithItsKeyKeepsItsUidAndFollowsTheUserId() throws Exception {
        lendTokens("af-key");
        AppsFlyerInitializer.getInstance().initialize(app);
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        assertEquals("af-key", appsFlyer.getDevKey());
        assertTrue(appsFlyer.isStarted());
        assertEquals(appsFlyer.getAppsFlyerUID(app), SettingsStore.getInstance(app).getFallbackToken());

        SettingsStore.getInstance(app).setUserId("user-9");
        SettingsStore.getInstance(app).notifyListeners();
        assertEquals("user-9", appsFlyer.getCustomerUserId());
    }

    @Test
    public void installEventGoesToTrackingAndToTheSdksSwitchedOn() throws Exception {
        lendTokens("install-token");
        AdjustAttributionHandler.getInstance().initialize(app);
        int adjustBefore = Adjust.getTrackedEvents().size();
        EventTracker2.trackInstallEvent(app, "src-1");
        waitFor(() -> sentOf(113) == 1);
        assertEquals(0, AppsFlyerLib.getInstance().getLoggedEvents().size());
        assertEquals(adjustBefore, Adjust.getTrackedEvents().size());

        AttributionState.setAppsFlyerEnabled(true);
        AttributionState.setAdjustEnabled(true);
        EventTracker2.trackInstallEvent(app, "src-1");
        waitFor(() -> sentOf(113) == 2);
        assertEquals(1, AppsFlyerLib.getInstance().getLoggedEvents().size());
        AdjustEvent install = Adjust.getTrackedEvents().get(Adjust.getTrackedEvents().size() - 1);
        assertEquals("install-token", install.getEventToken());
    }

    @Test
    public void installReferrerIsFetchedWhenConnectedAndRetriedUnlessNotSupported() {
        // No Play Store: the client answers "not supported", and nothing is tried again.
        ReferrerTracker tracker = new ReferrerTracker(app);
        tracker.start();
        InstallReferrerClient first = tracker.referrerClient;
        retryPause();
        assertSame(first, tracker.referrerClient);

        // Disconnected, unavailable, developer error, a lost service: a new client after the pause.
        InstallReferrerListener listener = new InstallReferrerListener(tracker);
        for (int code : new int[] {-1, 1, 3, 99}) {
            InstallReferrerClient before = tracker.referrerClient;
            if (code == 99) listener.onInstallReferrerServiceDisconnected();
            else listener.onInstallReferrerSetupFinished(code);
            retryPause();
            assertTrue(before != tracker.referrerClient);
        }

        // With Play Store's referrer service the next try connects (OK) and fetches the referrer.
        lendPlayStore("utm_source=quiz");
        listener.onInstallReferrerSetupFinished(1);
        retryPause();
        assertEquals("utm_source=quiz", tracker.getReferrer());
    }

    private static void retryPause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ReferrerTracker.RETRY_DELAY_MS));
        idle();
    }

    /** Installs a Play Store whose referrer service answers with the given referrer. */
    private void lendPlayStore(String referrer) {
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo vending = new PackageInfo();
        vending.packageName = service.getPackageName();
        vending.versionCode = 90_000_000;
        vending.setLongVersionCode(90_000_000);
        shadowOf(app.getPackageManager()).installPackage(vending);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle answer = new Bundle();
                answer.putString("install_referrer", referrer);
                return answer;
            }
        });
    }
}
