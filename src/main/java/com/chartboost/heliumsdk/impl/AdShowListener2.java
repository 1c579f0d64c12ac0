package com.chartboost.heliumsdk.impl;

public interface AdShowListener2 extends AdEventListener {
    void onAdFailedToShow(int code, String domain);

    void onAdImpression();
}
