/*
 * Exercises the SCAR path. ScarAdapter and GmaSignalProvider build a query string per placement
 * through QueryInfo and report it to a SignalsCollectionListener, and ScarInterstitialLoader loads
 * ads and shows them by placement id on an Activity. Every callback appends to the shared events
 * list, so each test asserts its exact contents and order. QueryInfo.setFailure and
 * MobileAds.setFill are static calls that shape the results; the failure is reset in a finally
 * block so it can't leak past its call.
 */
package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.Oj;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Unity's SCAR over the GMA stand-in: signals for bidding, and ads loaded and shown by placement. */
@RunWith(RobolectricTestRunner.class)
public class ScarTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared by the signals listener and Listener. JUnit 4 creates a new instance for each test
     * method, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Signals arrive as a JSON string, and failures get a "failed: " prefix so both kinds fit in
     * one list of strings.
     */
    private final SignalsCollectionListener signals = new SignalsCollectionListener() {
        @Override
        public void onSignalsCollected(String signalData) {
            events.add(signalData);
        }

        @Override
        public void onSignalsCollectionFailed(String message) {
            events.add("failed: " + message);
        }
    };

    @Test
    public void scarAdapterHandsOnTheQueriesByPlacementOrTheFailure() throws Exception {
        ScarAdapter adapter = new ScarAdapter(new AdRequestFactory(new ScarAdUnit("unit")));

        // One interstitial and one rewarded placement give event 0, a JSON object keyed by
        // placement id.
        adapter.initialize(context, new String[]{"i1"}, new String[]{"r1"}, signals);
        // Gives event 1, the bidding object carrying the two gmaScarBidding keys.
        adapter.loadRewardedAd(context, signals);
        QueryInfo.setFailure("no fill");
        try {
            // With the failure set, this initialize reports "failed: no fill" as event 2 instead
            // of signals.
            adapter.initialize(context, new String[]{"i1"}, new String[0], signals);
        } finally {
            QueryInfo.setFailure(null);
        }

        JSONObject placements = new JSONObject(events.get(0));
        // Each query is "query-" plus its format, INTERSTITIAL for i1 and REWARDED for r1.
        assertEquals("query-INTERSTITIAL", placements.getString("i1"));
        assertEquals("query-REWARDED", placements.getString("r1"));
        JSONObject bidding = new JSONObject(events.get(1));
        assertEquals("query-INTERSTITIAL", bidding.getString("gmaScarBiddingInterstitialSignal"));
        assertEquals("query-REWARDED", bidding.getString("gmaScarBiddingRewardedSignal"));
        assertEquals("failed: no fill", events.get(2));
    }

    @Test
    public void gmaSignalProviderKeepsTheQueryInfoAndAnswersBiddingUnsupported() {
        StringKeyedStore<QueryInfo> store = new StringKeyedStore<>();
        GmaSignalProvider provider = new GmaSignalProvider(store);

        // A single interstitial placement: its QueryInfo is both kept in the store under "i1" and
        // reported.
        provider.initialize(context, new String[]{"i1"}, new String[0], signals);
        // Unlike ScarAdapter's, this loadRewardedAd reports the unsupported-operation message
        // instead of bidding signals.
        provider.loadRewardedAd(context, signals);

        assertEquals("query-INTERSTITIAL", store.get("i1").getQuery());
        assertEquals("{\"i1\":\"query-INTERSTITIAL\"}", events.get(0));
        assertEquals("failed: Operation Not supported: GMA v1950 - SCAR signal retrieval required a placementId.",
                events.get(1));
    }

    /**
     * Logs every load, show and reward callback of both interfaces to events.
     */
    private class Listener implements AdShowListener2, RewardedAdListener3 {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailedToLoad(int errorCode, String errorMessage) { events.add("failed to load"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onAdOpened() { events.add("opened"); }
        @Override public void onAdFailedToShow(int code, String message) { events.add("failed to show"); }
        @Override public void onAdImpression() { events.add("impression"); }
        @Override public void onUserEarnedReward() { events.add("reward"); }
    }

    @Test
    public void loaderLoadsOnTheMainThreadKeepsAdsByPlacementAndShowsThem() {
        // Receives whatever the loader reports through its error callback.
        List<Oj> errors = new ArrayList<>();
        ScarInterstitialLoader loader = new ScarInterstitialLoader(errors::add, "unit");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig3 interstitial = new AdConfig3("p1", "unit", "ad-string");
        AdConfig3 rewarded = new AdConfig3("p2", "unit", "ad-string");
        // Set before any load so that both loads below succeed.
        MobileAds.setFill(0.002, "Title", "Description", "Advertiser", "Open", "reward", 1);

        // Showing before any load reports an error naming p1 and adds nothing to events.
        loader.show(activity, interstitial);
        assertTrue(errors.get(0) instanceof AdErrors);
        assertTrue(errors.get(0).toString().contains("p1"));

        // Loads are posted to the main looper, so nothing is heard until it idles.
        loader.loadInterstitialAd(context, interstitial, new Listener());
        loader.loadRewardedAd(context, rewarded, new Listener());
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "loaded"), events);

        events.clear();
        loader.show(activity, interstitial);
        // An interstitial show reports opened and closed in turn during the call.
        assertEquals(List.of("opened", "closed"), events);
        events.clear();
        loader.show(activity, rewarded);
        // A rewarded show adds impression and reward between opened and closed.
        assertEquals(List.of("opened", "impression", "reward", "closed"), events);
        // Only the early show failed; the later shows added no errors.
        assertEquals(1, errors.size());
    }
}
