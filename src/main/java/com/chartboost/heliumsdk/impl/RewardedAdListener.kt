/*
 * Callbacks for a rewarded ad's lifecycle, from loading through showing to reward or dismissal;
 * most pass a Bundle, and failures also pass an AdError.
 */
package com.chartboost.heliumsdk.impl

import android.os.Bundle

interface RewardedAdListener: AdLifecycleListener {
    fun onRewardEarned(bundle: Bundle, natReward: NativeReward)

    fun onAdShown(bundle: Bundle)

    fun onAdImpression()

    fun onAdClicked(bundle: Bundle)

    fun onAdDismissed()

    fun onAdExpired(bundle: Bundle)

    fun onAdFailedToShow(bundle: Bundle, error: AdError)

    fun onAdLoaded(bundle: Bundle)

    fun onAdLoadFailed(bundle: Bundle, error: AdError)
}
