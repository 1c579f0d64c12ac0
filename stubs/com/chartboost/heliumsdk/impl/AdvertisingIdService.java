// Stand-in for the Yandex Mobile Ads SDK's internals that its copies here name unqualified (not
// served): the advertising id service's interface.
package com.chartboost.heliumsdk.impl;

public interface AdvertisingIdService {
    String getId();

    Boolean isLimitAdTrackingEnabled();
}
