/*
 * Builds a z8 from an advertising-ID service reached through a bound connection. convert waits for
 * the connection's binder, picks the in-process service or a binder proxy, then reads the ID and
 * the limit-ad-tracking flag. A result is built only when both values are present.
 */
package com.chartboost.heliumsdk.impl;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.a9;

final class BinderConverter {

    @NonNull
    private final a9 mapper = new a9();

    @NonNull
    private final AdvertisingIdInterfaceResolver interfaceResolver = new AdvertisingIdInterfaceResolver();

    @Nullable
    final com.yandex.mobile.ads.impl.z8 convert(@NonNull BlockingServiceConnection advertisingInterface) {
        com.yandex.mobile.ads.impl.z8 result = null;
        try {
            // The wait can be interrupted; an interrupt is caught below and convert returns null.
            final IBinder binder = advertisingInterface.awaitBinder();
            if (binder != null) {
                // queryLocalInterface yields an object only when the service lives in this
                // process; a remote binder gives null here, which leads to the proxy branch.
                final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                final AdvertisingIdService service;
                // Use the local implementation when available, otherwise talk to the remote binder
                if (localInterface instanceof AdvertisingIdService) {
                    service = (AdvertisingIdService) localInterface;
                } else {
                    service = new AdvertisingIdServiceProxy(binder);
                }
                final String advertisingId = service.getId();
                final Boolean isLimitedAdTrackingEnabled = service.isLimitAdTrackingEnabled();
                // If either value is null, result stays null, so callers get either both values or
                // nothing.
                if (isLimitedAdTrackingEnabled != null && advertisingId != null) {
                    result = new com.yandex.mobile.ads.impl.z8(advertisingId, isLimitedAdTrackingEnabled);
                }
            }
        } catch (InterruptedException ignored) {
        }
        return result;
    }
}
