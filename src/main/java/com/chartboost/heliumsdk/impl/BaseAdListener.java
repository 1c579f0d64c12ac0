package com.chartboost.heliumsdk.impl;

/** The events of a SCAR ad that every SCAR listener receives. */
public interface BaseAdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode, String errorMessage);

    void onAdClicked();

    void onAdClosed();

    void onAdOpened();
}
