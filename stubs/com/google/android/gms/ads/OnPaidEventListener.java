package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served as a jar): told of what a shown ad earned. */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
