// Stand-in for the Yandex Mobile Ads SDK (its com.quarilin.ads packages; not served): the banner's
// load controller, with the getters that BannerMediationAdapter calls.
package com.quarilin.ads.banner;

import com.yandex.mobile.ads.impl.d4;
import com.yandex.mobile.ads.impl.q2;

public interface r4Kc {
    q2 c();

    d4 d();

    e fI();
}
