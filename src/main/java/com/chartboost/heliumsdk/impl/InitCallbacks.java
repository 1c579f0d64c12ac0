/*
 * Declares the calls an implementation provides to initialize with id arrays and to load banner,
 * interstitial and rewarded ads.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

public interface InitCallbacks {
    void initialize(Context context, String[] ids, String[] extras, SignalsCollectionListener listener);

    void loadBanner(Context context, String id, boolean flag, BusyCounter busyCounter, KeyValueStore keyValueStore);

    void loadInterstitial(Context context, boolean flag, BusyCounter busyCounter, KeyValueStore keyValueStore);

    void loadRewardedAd(Context context, SignalsCollectionListener listener);
}
