package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (not served as a jar): a reward: its amount and type. */
public interface RewardItem {
    int getAmount();

    String getType();
}
