// Stand-in for the Yandex Mobile Ads SDK (its com.quarilin.ads packages; not served): the getter
// that BannerMediationAdapter calls.
package com.quarilin.ads.base.model;

public interface MediationData {
    Object Oj();
}
