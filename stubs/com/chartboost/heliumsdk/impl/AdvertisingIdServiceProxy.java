// Stand-in for the Yandex Mobile Ads SDK's internals that its copies here name unqualified (not
// served): the service over a binder; it answers no id and no flag.
package com.chartboost.heliumsdk.impl;

import android.os.IBinder;

public class AdvertisingIdServiceProxy implements AdvertisingIdService {
    public AdvertisingIdServiceProxy(IBinder binder) {
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public Boolean isLimitAdTrackingEnabled() {
        return null;
    }
}
