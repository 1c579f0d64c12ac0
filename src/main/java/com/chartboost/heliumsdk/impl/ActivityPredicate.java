/*
 * Interface with two boolean queries on an Activity: one on whether an ad should show there, one
 * on whether an ad is ready.
 */
package com.chartboost.heliumsdk.impl;

import android.app.Activity;

public interface ActivityPredicate {

    boolean shouldShowAd(Activity activity);

    boolean isAdReady(Activity activity);
}
