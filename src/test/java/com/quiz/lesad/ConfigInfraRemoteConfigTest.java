package com.quiz.lesad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.chartboost.heliumsdk.impl.AdEvent;
import com.chartboost.heliumsdk.impl.ConfigFetcher;
import com.chartboost.heliumsdk.impl.ConfigStore2;
import com.chartboost.heliumsdk.impl.DataStore;
import com.chartboost.heliumsdk.impl.PushConfig;
import com.chartboost.heliumsdk.impl.SdkManager3;
import com.chartboost.heliumsdk.impl.SharedPrefsProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.Order;

/**
 * Remote config: MainApp's A/B request through DataStore, and the store (ConfigStore2, which ic3
 * stood for). The store's file and keys are hidden (empty at run time), so its values share one key:
 * a fresh config is kept with its stamp in preferences and the rest in memory.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigInfraRemoteConfigTest {
    private static final String CONFIG = "{\"shipment\":{\"carrier\":\"grp-b\",\"address\":{\"street\":\"v2\"},"
            + "\"items\":[{\"size\":\"color\",\"price\":\"blue\"},{\"size\":\"count\",\"price\":\"3\"},"
            + "{\"size\":\"ratio\",\"price\":\"0.5\"}]}}";
    private static final String GROUP = "{\"allpush_switch\":1,\"rpush_1\":5}";

    private Context ctx;

    /** Counts the answers a caller of DataStore gets. */
    private static class Answers implements AdEvent {
        int successes;
        final List<String> failures = new ArrayList<>();

        @Override
        public void onSuccess() {
            successes++;
        }

        @Override
        public void onFailed(String msg, String code) {
            failures.add(code);
        }
    }

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        PushConfig.INSTANCE.parseConfig("{}", false);
    }

    /** The store outlives a test in this JVM (singletons, cached preferences): the next start finds it empty. */
    @After
    public void tearDown() {
        ConfigStore2.getInstance().setStoredValue(ctx, "");
        ConfigStore2.getInstance().setConfig(null);
        SharedPrefsProvider.get(ctx).clear();
        SharedPrefsProvider.get(ctx).commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainAppHandsTheGroupOnWhenTheStoredConfigAnswersAndAnExpiredOneIsFetched() throws Exception {
        // At the start nothing is stored: MainApp's request fetches, the request's signing digest and
        // header names are hidden so the fetch stops before any server, and no group is handed on.
        idle();
        assertFalse(PushConfig.INSTANCE.isAllPushSwitch());
        DataStore store = DataStore.Companion.getInstance();
        Answers first = new Answers();
        store.observe(first, false);
        idle();
        assertEquals(List.of(String.valueOf(ConfigFetcher.ERROR_REQUEST)), first.failures);

        // A fresh config is stored: MainApp's request (its start runs again in this process) is
        // answered without a fetch, and the group reaches the push module.
        ConfigStore2 config = ConfigStore2.getInstance();
        config.setStoredValue(ctx, GROUP);
        config.setConfig(Order.fromJson(new JSONObject(CONFIG)));
        config.updateLastDate(ctx);
        ((MainApp) ctx).onCreate();
        idle();
        assertTrue(PushConfig.INSTANCE.isAllPushSwitch());
        assertEquals(5 * 60_000L, PushConfig.INSTANCE.getRpush1Interval());
        Answers viaSdk = new Answers();
        SdkManager3.Companion.getInstance().addObserver(viaSdk);
        idle();
        assertEquals(1, viaSdk.successes);
        assertEquals("grp-b", SdkManager3.Companion.getInstance().getIdentifier());
        assertEquals("blue", store.getString("color"));

        // Once its stamp is gone the config counts as expired and is fetched again.
        SharedPrefsProvider.get(ctx).clear();
        SharedPrefsProvider.get(ctx).commit();
        Answers expired = new Answers();
        store.observe(expired, false);
        idle();
        assertEquals(0, expired.successes);
        assertEquals(1, expired.failures.size());
    }

    @Test
    public void storeKeepsItsExpiryAndAnswersLookupsWithValuesOrDefaults() throws Exception {
        ConfigStore2 store = new ConfigStore2();
        assertTrue(store.isExpired(ctx));
        store.storeEncryptedValue(ctx, CONFIG);
        assertFalse(store.isExpired(ctx));
        assertFalse(store.getLastUpdateDate().isEmpty());

        store.setConfig(Order.fromJson(new JSONObject(CONFIG)));
        assertEquals("blue", store.getStringValue(ctx, "color"));
        assertEquals(3, store.getIntValue(ctx, "count"));
        assertEquals(0.5f, store.getFloatValue(ctx, "ratio"), 0f);
        assertEquals(-1, store.getIntValue(ctx, "color"));
        assertEquals(-1, store.getIntValue(ctx, "missing"));
        assertEquals("", store.getStringValue(ctx, "missing"));
        assertEquals("grp-b", store.getDefaultValue(ctx));
        assertEquals("v2", store.getVariantValue(ctx, "dflt"));
        assertEquals("dflt", store.getConfigValue(ctx, "dflt"));
    }

    @Test
    public void tokenIsKeptAcrossInstances() {
        ConfigStore2 store = new ConfigStore2();
        store.loadToken(ctx);
        store.setToken("adtest-1");
        ConfigStore2 again = new ConfigStore2();
        again.loadToken(ctx);
        assertEquals("adtest-1", again.getToken());
    }
}
