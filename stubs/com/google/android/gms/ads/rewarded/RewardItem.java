package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (not served as a jar): a reward. */
public interface RewardItem {
}
