package com.quiz.lesad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.chartboost.heliumsdk.impl.AdEvent;
import com.chartboost.heliumsdk.impl.ApiClient;
import com.chartboost.heliumsdk.impl.ConfigFetcher;
import com.chartboost.heliumsdk.impl.ConfigStore2;
import com.chartboost.heliumsdk.impl.DataStore;
import com.chartboost.heliumsdk.impl.SdkManager3;
import com.chartboost.heliumsdk.impl.SharedPrefsProvider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.Order;

/** Remote config: the A/B group through DataStore, and the store (ConfigStore2, which ic3 stood for). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigInfraRemoteConfigTest {
    private static final String CONFIG = "{\"shipment\":{\"carrier\":\"grp-b\",\"address\":{\"street\":\"v2\"},"
            + "\"items\":[{\"size\":\"color\",\"price\":\"blue\"},{\"size\":\"count\",\"price\":\"3\"},"
            + "{\"size\":\"ratio\",\"price\":\"0.5\"}]}}";

    private Context ctx;

    /** Counts the answers MainApp's callback would get. */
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
        clearStore();
        ConfigStore2.getInstance().setConfig(null);
    }

    /** The store's file and keys are hidden (empty at run time): tests begin from an empty file. */
    private void clearStore() {
        SharedPrefsProvider.get(ctx).clear();
        SharedPrefsProvider.get(ctx).commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void abGroupIsFetchedWhenMissingOrExpiredAndAnsweredFromAFreshStore() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        try {
            ApiClient.Companion.getInstance().setBaseUrl(server.url("").toString());
            DataStore store = DataStore.Companion.getInstance();
            store.init(ctx);
            // init counts the launch under the same (hidden, empty) key as the config's time stamp, and a
            // later read of that stamp would fail on the type: begin from an empty file again.
            clearStore();
            SdkManager3 sdk = SdkManager3.Companion.getInstance();
            sdk.init(ctx);
            assertFalse(sdk.isReady());

            // Nothing stored: the config is fetched. The request's signing digest, header names and path
            // are hidden, so the fetch stops before anything reaches the server, and the caller hears it.
            Answers first = new Answers();
            store.observe(first, false);
            idle();
            assertEquals(0, first.successes);
            assertEquals(List.of(String.valueOf(ConfigFetcher.ERROR_REQUEST)), first.failures);
            assertEquals(0, server.getRequestCount());

            // A stored, unexpired config answers at once, and the group is what was stored.
            ConfigStore2 config = ConfigStore2.getInstance();
            config.setStoredValue(ctx, "{\"revive_state\":1}");
            config.setConfig(Order.fromJson(new JSONObject(CONFIG)));
            config.updateLastDate(ctx);
            Answers fresh = new Answers();
            store.observe(fresh, false);
            Answers viaSdk = new Answers();
            sdk.addObserver(viaSdk);
            idle();
            assertEquals(1, fresh.successes);
            assertEquals(1, viaSdk.successes);
            assertEquals("grp-b", sdk.getIdentifier());
            assertTrue(fresh.failures.isEmpty());
            assertEquals("{\"revive_state\":1}", store.getStorageId());
            assertEquals("blue", store.getString("color"));

            // Once its time stamp is gone the config counts as expired and is fetched again.
            clearStore();
            Answers expired = new Answers();
            store.observe(expired, false);
            idle();
            assertEquals(0, expired.successes);
            assertEquals(1, expired.failures.size());
        } finally {
            server.shutdown();
        }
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
