/*
 * Receives an ad response state through its single onAd method.
 */
package com.chartboost.heliumsdk.impl;

public interface NativeAdCallback {
    void onAd(AdResponseState state);
}
