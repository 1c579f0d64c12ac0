/*
 * Callbacks for a rewarded ad's lifecycle, extending AdLifecycleListener; most events carry a
 * Bundle, failure events add an AdError, and onNativeReward also receives a NativeReward.
 */
package com.chartboost.heliumsdk.impl

import android.os.Bundle

interface RewardedAdListener2: AdLifecycleListener {
    fun onAdLoadedBundle(bundle: Bundle)
    fun onAdLoadFailedBundle(bundle: Bundle, error: AdError)
    fun onAdShowFailed(bundle: Bundle, error: AdError)
    fun onAdDismissed2()
    fun onAdShown2(bundle: Bundle)
    fun onAdClicked2(bundle: Bundle)
    fun onAdExpired()
    fun onUserEarnedReward(bundle: Bundle)
    fun onNativeReward(bundle: Bundle, natReward: NativeReward)
}
