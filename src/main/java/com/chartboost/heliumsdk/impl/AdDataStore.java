package com.chartboost.heliumsdk.impl;

/** Keeps the ad that a SCAR load produced. */
public interface AdDataStore<T> {
    void setLoadedAd(T ad);
}
