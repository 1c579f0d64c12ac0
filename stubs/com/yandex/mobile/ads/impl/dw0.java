// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated; not served): the mediation result
// reporter; it reports nothing.
package com.yandex.mobile.ads.impl;

import com.quarilin.ads.banner.r4Kc;
import com.quarilin.ads.base.model.MediationData;

public class dw0 {
    public dw0(r4Kc loadController, MediationData mediationData, d4 phases) {
    }
}
