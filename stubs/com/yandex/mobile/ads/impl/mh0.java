// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated; not served): the configuration
// converter; it keeps nothing.
package com.yandex.mobile.ads.impl;

import com.quarilin.ads.base.AdResponse;

public class mh0 {
    public mh0(q2 configuration, AdResponse<String> adResponse) {
    }
}
