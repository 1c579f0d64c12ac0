package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/** Stand-in for Google Mobile Ads (not served as a jar): the callback of a rewarded ad's load. */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
