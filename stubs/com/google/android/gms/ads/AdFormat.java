package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served as a jar): the ad formats that a query is generated for. */
public enum AdFormat {
    INTERSTITIAL, REWARDED
}
