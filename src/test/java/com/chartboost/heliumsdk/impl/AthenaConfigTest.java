/*
 * Unit checks of Athena's configuration types with no server involved. RemoteConfig2 is parsed
 * from JSON and written back, holds placements looked up by id, and resets their counters.
 * PlacementPolicy applies the intervals and flags of a placement's tid config.
 * AthenaConfig.loadConfig sets static hosts and a device key, while JsonParser fills a bean and
 * ClassDescriptor decides which properties serialize. AthenaConfig's static state lasts between
 * calls, which the key test relies on.
 */
package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Athena's configs: the remote config, a placement's tid config, the hosts and key, JSON beans. */
@RunWith(RobolectricTestRunner.class)
public class AthenaConfigTest {

    @Test
    public void remoteConfigGoesToJsonAndBackWithPlacementsAndCountersReset() throws Exception {
        RemoteConfig2 config = RemoteConfig2.fromJson(
                "{\"global_config\":{\"interval\":60000,\"counter\":4,\"ts\":99,\"values\":{\"3\":\"three\"}}}");
        assertEquals("three", config.getGlobalValue(3));
        assertEquals(60000, config.getGlobalConfig().getFetchInterval());

        // Writing to JSON and parsing again keeps both the global values and the counter.
        RemoteConfig2 again = RemoteConfig2.fromJson(config.toJson());
        assertEquals("three", again.getGlobalValue(3));
        assertEquals(4, again.getGlobalConfig().getCounter());

        AppConfig app = new AppConfig(5);
        app.setCounter(2);
        PlacementPolicy policy = new PlacementPolicy();
        app.getPolicies().add(policy);
        config.setPlacements(List.of(app));
        assertSame(app, config.findPlacement(5));
        assertNull(config.findPlacement(6));
        // getAllEntries gathers the policies of every placement, here the one policy of placement
        // 5.
        assertEquals(List.of(policy), config.getAllEntries());

        // Resetting sets each counter to 0 and each timestamp to -1, in the placement and in the
        // global config alike.
        config.resetCounters();
        assertEquals(0, app.getCounter());
        assertEquals(-1, app.getTimestamp());
        assertEquals(0, config.getGlobalConfig().getCounter());
        assertEquals(-1, config.getGlobalConfig().getTimestamp());

        // JSON without a global_config object parses to null rather than to an empty config.
        assertNull(RemoteConfig2.fromJson("{\"other\":1}"));
    }

    @Test
    public void placementPolicyReadsItsTidConfig() throws Exception {
        PlacementPolicy policy = new PlacementPolicy(1L, "p1", PlacementConfig.fromJson(
                new JSONObject("{\"request_interval\":300,\"last_request\":1000,\"load_interval\":50}")));
        // With request_interval 300 after last_request 1000, a load at 1200 is refused and one at
        // 1300 is allowed: 1000 + 300 = 1300 is the first allowed time.
        assertFalse(policy.canLoad(1200, false));
        assertTrue(policy.canLoad(1300, false));
        policy.setLastLoadTime(1000);
        // With load_interval 50 after a load at 1000, 1049 is too early and 1050 is the first time
        // the interval counts as elapsed.
        assertFalse(policy.isIntervalElapsed(1049));
        assertTrue(policy.isIntervalElapsed(1050));
        assertFalse(policy.isDisabled());

        PlacementPolicy wifiOnly = new PlacementPolicy(1L, "p2", PlacementConfig.fromJson(
                new JSONObject("{\"net\":2,\"status\":0}")));
        // This config, with net 2 and status 0, counts as disabled and refuses a load even at 5000
        // with the flag set.
        assertFalse(wifiOnly.canLoad(5000, true));
        assertTrue(wifiOnly.isDisabled());
    }

    @Test
    public void loadConfigSetsTheHostsAndMakesTheDeviceKeyOnce() throws Exception {
        String json = "{\"d\":\"dev.host\",\"tu\":\"test.host\",\"tc\":\"testcdn.host\",\"ou\":\"online.host\","
                + "\"oc\":\"cdn.host\",\"c\":\"/content\",\"g\":\"/gw\",\"u\":\"/v2/track\",\"fc\":\"fcdn\","
                + "\"fd\":\"fdomain\",\"fe\":\"fend\",\"w\":\"0123456789abcdef\",\"iv\":\"fedcba9876543210\"}";

        AthenaConfig.loadConfig(json);
        byte[] key = AthenaConfig.aesKey;
        // A second load with the same JSON must leave the device key made by the first untouched.
        AthenaConfig.loadConfig(json);

        // The API URL is built from the "ou" host under /v3/track, and the gateway URL from the
        // "oc" host plus the "g" path.
        assertEquals("https://online.host/v3/track", AthenaConfig.getApiUrl());
        assertEquals("https://cdn.host/gw", AthenaConfig.getGatewayUrl());
        assertEquals("fdomain", AthenaConfig.fallbackDomain);
        assertEquals(16, key.length);
        // The key is 16 bytes long but is not the raw "w" text, so it is derived rather than
        // copied.
        assertFalse(new String(key).equals("0123456789abcdef"));
        assertArrayEquals(key, AthenaConfig.aesKey);
    }

    /**
     * Public and static with a default constructor, so it can be created by reflection without an
     * outer instance.
     */
    public static class Bean {
        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    @Test
    public void jsonParserFillsABean() throws Exception {
        Bean bean = JsonParser.fromJson("{\"name\":\"athena\",\"count\":3}", Bean.class);

        assertEquals("athena", bean.getName());
        assertEquals(3, bean.getCount());
    }

    /**
     * Property "id" has only a getter and "code" only a setter, which is what the descriptor test
     * tells apart.
     */
    public static class GetterOnly {
        private String id;

        public String getId() {
            return id;
        }

        public void setCode(String code) {
        }
    }

    @Test
    public void aPropertyIsSerializableByItsGetterNotItsSetter() {
        ClassDescriptor descriptor = new ClassDescriptor(GetterOnly.class);

        // A getter makes a property serializable; a property known only by its setter is found but
        // is not serializable.
        assertTrue(descriptor.getProperty("id").isSerializable());
        assertFalse(descriptor.getProperty("code").isSerializable());
    }
}
