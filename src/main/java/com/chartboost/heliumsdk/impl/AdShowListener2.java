/*
 * Callbacks for an ad that fails to show or records an impression.
 */
package com.chartboost.heliumsdk.impl;

public interface AdShowListener2 extends BaseAdListener {
    void onAdFailedToShow(int code, String domain);

    void onAdImpression();
}
