/*
 * Collects Google Mobile Ads query-info signals. loadBanner asks QueryInfo to generate signals for
 * a placement and passes the result, through QueryInfoCallback2 and ScarSignalHandler, to the
 * store given at construction. loadInterstitial has no placementId and only reports the request as
 * unsupported.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

public class GmaSignalProvider extends AbstractSignalCollector
{
    private StringKeyedStore<QueryInfo> callback;

    public GmaSignalProvider(StringKeyedStore<QueryInfo> callback)
    {
        this.callback=callback;
    }

    @Override
    public void loadBanner(Context context, String placementId, boolean isInterstitial, BusyCounter busyCounter, KeyValueStore counter)
    {
        AdRequest request = new AdRequest.Builder().build();
        // isInterstitial selects INTERSTITIAL; otherwise the REWARDED format is used. The
        // AdRequest is built with no extra options.
        QueryInfo.generate(context, isInterstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED, request, new QueryInfoCallback2(placementId, new ScarSignalHandler<>(busyCounter, callback, counter)));
    }

    @Override
    public void loadInterstitial(Context context, boolean isInterstitial, BusyCounter busyCounter, KeyValueStore counter)
    {
        // Reports the unsupported case through the busy counter and counter store without
        // contacting GMA.
        reportUnsupported("GMA v1950 - SCAR signal retrieval required a placementId", busyCounter, counter);
    }
}
