/*
 * Plain JUnit tests, without Robolectric, of small helpers the ad SDKs rely on. They cover
 * consumer chaining, primitive-iterator boxing and draining, request and load-config helpers that
 * pass builders through, InstallationResponseImpl's builder with its equality and toString,
 * UserAgentProvider's string, and AdSdkConfig. Private nested fakes supply the inputs: a
 * LoadConfig record, a LoadConfigs builder and the Ints, Longs and Doubles array iterators. The
 * iterators send next() and forEachRemaining back into the helpers under test, so those helpers
 * run both when called directly and through the iterator contract.
 */
package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.internal.api.InterstitialAdApi;
import com.smaato.sdk.core.util.DoubleConsumer;
import com.smaato.sdk.core.util.IntConsumer;
import com.smaato.sdk.core.util.LongConsumer;
import com.smaato.sdk.core.util.PrimitiveIterator;

import io.bidmachine.AdRequestParameters;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/** The ad SDKs' own pieces: Smaato's consumers and iterators, request helpers, Firebase pieces, AdSdkConfig. */
public class AdSdkInternalsTest {

    @Test
    public void chainedConsumersFeedOneValueToBothInOrder() {
        List<Object> seen = new ArrayList<>();
        // Chains two adapters so one accept call feeds the same value to the first, then the
        // second.
        IntConsumer ints = IntConsumers.andThen(
                new ConsumerIntAdapter(v -> seen.add("first " + v)), new ConsumerIntAdapter(v -> seen.add("second " + v)));
        ints.accept(3);
        DoubleConsumer doubles = new ConsumerDoubleAdapter(v -> seen.add("first " + v))
                .andThen(new ConsumerDoubleAdapter(v -> seen.add("second " + v)));
        doubles.accept(1.5);
        // Ints come first only because accept(3) ran first; the int prints as "3" while the double
        // keeps "1.5".
        assertEquals(List.of("first 3", "second 3", "first 1.5", "second 1.5"), seen);
        // A null second consumer fails with NullPointerException at chaining time, before any
        // accept.
        assertThrows(NullPointerException.class, () -> IntConsumers.andThen(ints, null));
    }

    @Test
    public void iteratorHelpersVisitTheRestAndBoxNext() {
        List<Object> seen = new ArrayList<>();
        Ints ints = new Ints(1, 2, 3);
        // nextObject consumes the first value and returns it boxed, so draining afterwards starts
        // at the second value.
        assertEquals(1, PrimitiveIterators.nextObject(ints));
        PrimitiveIterators.forEachRemainingConsumer(ints, seen::add);
        Longs longs = new Longs(4L, 5L);
        assertEquals(4L, PrimitiveIteratorUtil.nextObject(longs));
        PrimitiveIteratorUtil.forEachRemainingConsumer(longs, seen::add);
        Doubles doubles = new Doubles(6.0, 7.0);
        assertEquals(6.0, DoubleIterators.nextObject(doubles));
        DoubleIterators.forEachRemainingConsumer(doubles, seen::add);
        IteratorUtils.forEachRemaining(new Ints(8), seen::add);
        // The trace is 1 taken so 2 and 3 are seen, 4 taken so 5L is seen, 6.0 taken so 7.0 is
        // seen, then 8. Boxed types matter here, since Long 5 does not equal Integer 5.
        assertEquals(List.of(2, 3, 5L, 7.0, 8), seen);

        // Removal throws even on an empty iterator, so no element needs to exist.
        assertThrows(UnsupportedOperationException.class, () -> IteratorUtils.unsupportedRemove(new Ints()));
        Object value = new Object();
        // identity returns the very instance it was given, not a copy.
        assertSame(value, IdentityFunctions.identity().apply(value));
    }

    @Test
    public void requestHelpersReturnWhatTheParamsAndBuildersGive() {
        AdRequestParameters parameters = new AdRequestParameters() { };
        // Both helpers call the supplier and return exactly what it gives.
        assertSame(parameters, AdRequestParamsProvider.toAdRequestParameters(() -> parameters));
        assertSame(parameters, FullscreenRequestParams.extractAdRequestParameters(() -> parameters));

        // A builder that was never given a bid builds a config with a null bid; the record
        // compares by bid.
        assertEquals(new LoadConfig(null), InterstitialLoadHelper.build(new LoadConfigs()));
        LoadConfigs interstitial = new LoadConfigs();
        // withBid returns the same builder so calls can chain, and it stores the bid for the later
        // build.
        assertSame(interstitial, InterstitialLoadHelper.withBid(interstitial, "bid 1"));
        assertEquals(new LoadConfig("bid 1"), InterstitialLoadHelper.build(interstitial));
        assertEquals(new LoadConfig(null), NativeAdLoadHelper.buildAd(new LoadConfigs()));
        LoadConfigs nativeAd = new LoadConfigs();
        assertSame(nativeAd, NativeAdLoadHelper.withBid(nativeAd, "bid 2"));
        assertEquals(new LoadConfig("bid 2"), NativeAdLoadHelper.buildAd(nativeAd));
        assertEquals(new LoadConfig(null), RewardedInterstitialLoader.buildLoadAdConfig(new LoadConfigs()));
        LoadConfigs rewarded = new LoadConfigs();
        assertSame(rewarded, RewardedInterstitialLoader.withBid(rewarded, "bid 3"));
        assertEquals(new LoadConfig("bid 3"), RewardedInterstitialLoader.buildLoadAdConfig(rewarded));

        FullScreenAd.ShowConfigBuilder show = new FullScreenAd.ShowConfigBuilder() { };
        // An API fake whose two builder methods hand back known objects so the factory's results
        // can be checked by identity.
        InterstitialAdApi api = new InterstitialAdApi() {
            @Override
            public Ad.LoadConfigBuilder buildLoadAdConfig_2() {
                return interstitial;
            }

            @Override
            public FullScreenAd.ShowConfigBuilder buildShowAdConfig_2() {
                return show;
            }
        };
        // The factory returns the load builder itself, not a config built from it.
        assertSame(interstitial, AdConfigFactory.createLoadConfig(api));
        assertSame(show, AdConfigFactory.createShowConfig(api));
    }

    @Test
    public void installationResponseRoundTripsAndComparesAllFields() {
        AuthToken token = new AuthToken() {
            @Override
            public String toString() {
                return "token";
            }
        };
        InstallationResponse response = response("fid", InstallationResponse.ResponseCode.OK, token);
        assertEquals("uri", response.getUri());
        assertEquals("fid", response.getFid());
        assertEquals("refresh", response.getRefreshToken());
        assertSame(token, response.getAuthToken());
        assertEquals(InstallationResponse.ResponseCode.OK, response.getResponseCode());
        InstallationResponse same = response("fid", InstallationResponse.ResponseCode.OK, token);
        assertEquals(response, same);
        assertEquals(response.hashCode(), same.hashCode());
        assertNotEquals(response, response("other", InstallationResponse.ResponseCode.OK, token));
        assertNotEquals(response, response("fid", InstallationResponse.ResponseCode.BAD_CONFIG, token));
        // A null response code is a distinct value in equality and does not throw.
        assertNotEquals(response, response("fid", null, token));
        // Two builders with nothing set build equal responses, so equality copes with all fields
        // null.
        assertEquals(new InstallationResponseImpl.InstallationResponseImplBuilder().build(),
                new InstallationResponseImpl.InstallationResponseImplBuilder().build());
        assertEquals("InstallationResponse{uri=uri, fid=fid, refreshToken=refresh, authToken=token, responseCode=OK}",
                response.toString());
    }

    @Test
    public void userAgentJoinsNameVersionPairsAndAppendsTheRegistrys() {
        Set<AgentComponent> components = new LinkedHashSet<>(List.of(agent("fire-core", "20.1"), agent("fire-iid", "21.0")));
        // The default registry instance adds nothing here, so the string holds only the two given
        // components.
        assertEquals("fire-core/20.1 fire-iid/21.0",
                new UserAgentProvider(components, ListenerRegistry.getInstance()).getUserAgent());
        // Overrides the package-private getListeners so the registry contributes one known entry,
        // appended after the given components.
        ListenerRegistry registry = new ListenerRegistry() {
            @Override
            Set<AgentComponent> getListeners() {
                return Set.of(agent("kotlin", "2.0"));
            }
        };
        assertEquals("fire-core/20.1 fire-iid/21.0 kotlin/2.0", new UserAgentProvider(components, registry).getUserAgent());
    }

    @Test
    public void adSdkConfigIsEnabledAndBuildsADefaultConfig() {
        AdSdkConfig config = new AdSdkConfig();
        assertTrue(config.isEnabled());
        assertNotNull(config.buildConfig());
        assertNotSame(config.buildConfig(), config.buildConfig());
    }

    /**
     * Builds a response with the fixed uri and refresh token and the given fid, code and token.
     */
    private static InstallationResponse response(String fid, InstallationResponse.ResponseCode code, AuthToken token) {
        return new InstallationResponseImpl.InstallationResponseImplBuilder()
                .setUri("uri").setFid(fid).setRefreshToken("refresh").setAuthToken(token).setResponseCode(code).build();
    }

    private static AgentComponent agent(String name, String version) {
        return new AgentComponent() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getVersion() {
                return version;
            }
        };
    }

    /**
     * Value equality on the bid lets tests compare built configs with new instances.
     */
    private record LoadConfig(String bid) implements Ad.LoadAdConfig { }

    /** A load-config builder of each kind that builds a config with the bid it was given. */
    private static final class LoadConfigs implements InterstitialAd.InterstitialAdLoadConfigBuilder,
            NativeAdBase.NativeAdLoadConfigBuilder, RewardedInterstitialAd.RewardedInterstitialAdLoadConfigBuilder {
        /**
         * The last bid given through either withBid method; it stays null until one is called.
         */
        private String bid;

        @Override
        public Ad.LoadConfigBuilder withBid_2(String bidPayload) {
            bid = bidPayload;
            return this;
        }

        @Override
        public Ad.LoadConfigBuilder withBid(String bidPayload) {
            // Delegates so both entry points update the same field.
            return withBid_2(bidPayload);
        }

        @Override
        public Ad.LoadAdConfig build_2() {
            return new LoadConfig(bid);
        }

        @Override
        public Ad.LoadAdConfig build() {
            // Both build methods yield the same record.
            return build_2();
        }
    }

    /** Array iterators that, as the SDK's desugared iterators do, box and visit through the project's helpers. */
    private static final class Ints implements PrimitiveIterator.OfInt {
        private final int[] values;
        /**
         * The position of the next value; hasNext compares it with the array length.
         */
        private int index;

        Ints(int... values) {
            this.values = values;
        }

        @Override
        public boolean hasNext() {
            return index < values.length;
        }

        @Override
        public int nextInt() {
            // The post-increment advances after reading; past the end the array access throws.
            return values[index++];
        }

        @Override
        public Integer next() {
            // Boxing is left to the helper under test, so next() checks nextBoxedInt.
            return PrimitiveIterators.nextBoxedInt(this);
        }

        @Override
        public void forEachRemaining(IntConsumer action) {
            // Draining is left to the helper, which must use hasNext and nextInt from the current
            // position.
            PrimitiveIterators.forEachRemainingInt(this, action);
        }
    }

    private static final class Longs implements PrimitiveIterator.OfLong {
        private final long[] values;
        /**
         * Same cursor rule as Ints: the next index to read.
         */
        private int index;

        Longs(long... values) {
            this.values = values;
        }

        @Override
        public boolean hasNext() {
            return index < values.length;
        }

        @Override
        public long nextLong() {
            return values[index++];
        }

        @Override
        public Long next() {
            // Routes boxing through PrimitiveIteratorUtil, the helper under test.
            return PrimitiveIteratorUtil.nextBoxedLong(this);
        }

        @Override
        public void forEachRemaining(LongConsumer action) {
            // Routes draining through forEachLong, starting from the current index.
            PrimitiveIteratorUtil.forEachLong(this, action);
        }
    }

    private static final class Doubles implements PrimitiveIterator.OfDouble {
        private final double[] values;
        /**
         * Same cursor rule as Ints, for doubles.
         */
        private int index;

        Doubles(double... values) {
            this.values = values;
        }

        @Override
        public boolean hasNext() {
            return index < values.length;
        }

        @Override
        public double nextDouble() {
            return values[index++];
        }

        @Override
        public Double next() {
            // Routes boxing through DoubleIterators, the helper under test.
            return DoubleIterators.nextDoubleBoxed(this);
        }

        @Override
        public void forEachRemaining(DoubleConsumer action) {
            // Routes draining through forEachRemainingDouble from the current index.
            DoubleIterators.forEachRemainingDouble(this, action);
        }
    }
}
