package com.chartboost.heliumsdk.impl;

/** Told when a SCAR ad has loaded. */
public interface AdEventCallback2 {
    void onAdLoaded();
}
