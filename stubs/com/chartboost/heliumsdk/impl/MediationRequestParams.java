// Stand-in for the Yandex Mobile Ads SDK's internals that its copies here name unqualified (not
// served): it keeps nothing.
package com.chartboost.heliumsdk.impl;

import com.yandex.mobile.ads.impl.q2;

public class MediationRequestParams {
    public MediationRequestParams(q2 configuration) {
    }
}
