/*
 * Adds impression, show-failure and reward callbacks to BaseAdListener.
 */
package com.chartboost.heliumsdk.impl;

public interface RewardedAdListener3 extends BaseAdListener {

    void onAdImpression();

    void onAdFailedToShow(int errorCode, String errorMessage);

    void onUserEarnedReward();

}
