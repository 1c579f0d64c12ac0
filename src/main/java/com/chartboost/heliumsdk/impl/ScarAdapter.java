/*
 * Collects Google Mobile Ads bidding signals. loadInterstitial picks the signal name from one flag
 * and passes it to loadBanner. loadBanner builds an AdRequest and calls QueryInfo.generate,
 * handing the result to a callback that carries the name, the counter and the store.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

/**
 * GMA Adapter.
 */
public class ScarAdapter extends AbstractSignalCollector {

    private AdRequestFactory adRequestFactory;

    public ScarAdapter(AdRequestFactory adRequestFactory) {
        this.adRequestFactory = adRequestFactory;
    }

    /**
     * Generates GMA query info for the given placement.
     */
    @Override
    public void loadBanner(Context context, String placementId, boolean isLocalBody,
            BusyCounter releaseBody,
            KeyValueStore contextUsr) {
        AdRequest adRequest = adRequestFactory.buildAdRequest();
        QueryInfo.generate(
                context,
                isLocalBody ? AdFormat.INTERSTITIAL : AdFormat.REWARDED,
                adRequest,
                new QueryInfoCallback2(placementId,
                        new ScarSignalHandler<>(releaseBody, contextUsr)));
    }

    /**
     * Generates the interstitial or rewarded bidding signal.
     */
    @Override
    public void loadInterstitial(Context context, boolean isIsVideo, BusyCounter
            busyCounter,
            KeyValueStore store) {
        // true gives the interstitial signal name and false the rewarded one. loadBanner then maps
        // the same flag to INTERSTITIAL or REWARDED, so the name and the format always agree.
        loadBanner(context, isIsVideo ? "gmaScarBiddingInterstitialSignal"
                : "gmaScarBiddingRewardedSignal", isIsVideo, busyCounter, store);
    }
}
