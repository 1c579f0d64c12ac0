/*
 * Supplies device facts through the shared application context from AppContextHolder2. The
 * advertising ID is cached in one static field. On the main thread a background thread fills the
 * cache and the call returns whatever is cached at that moment; on other threads the ID is fetched
 * inline. The SIM operator and large-screen checks read the telephony service and the screen
 * configuration directly on each call.
 */
package com.chartboost.heliumsdk.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.telephony.TelephonyManager;

@TargetApi(3)
public class DeviceIdentifiers {
    /**
     * A null or empty value means the ID has not been fetched yet, so the next request starts a
     * new lookup.
     */
    private static String advertisingId = "";

    /**
     * Returns at once without waiting for the thread it may start. The first call therefore sees
     * the initial value, and later calls see the ID only after the thread has stored it. Each call
     * made while the cache is still empty starts another thread.
     */
    public static String getAdvertisingIdAsync() {
        if (advertisingId == null || advertisingId.length() == 0) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        setAdvertisingId(AdvertisingIdProvider.getAdvertisingIdInfo(AppContextHolder2.getInstance().getContext()).getId());
                        DefaultTagHolder.getInstance().d("ssp", "advertisingId is " + getAdvertisingId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
        }
        return advertisingId;
    }

    /**
     * A missing telephony service or any exception gives an empty string.
     */
    public static String getSimOperator() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AppContextHolder2.getInstance().getContext().
                    getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return "";
            } else {
                return telephonyManager.getSimOperator();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Off the main thread the lookup blocks the caller. A failure is printed and leaves the cached
     * value as it was.
     */
    public static String fetchAdvertisingId() {
        if (isMainThread()) {
            return getAdvertisingIdAsync();
        } else {
            if (advertisingId == null || advertisingId.length() == 0) {
                try {
                    advertisingId = AdvertisingIdProvider.getAdvertisingIdInfo(AppContextHolder2.getInstance().getContext()).getId();
                    DefaultTagHolder.getInstance().d("ssp", "advertisingId is " + advertisingId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return advertisingId;
        }
    }

    /**
     * True when the screen-layout size bits are SCREENLAYOUT_SIZE_LARGE or above, so xlarge
     * screens also count. A null Resources gives false.
     */
    public static boolean isLargeScreen() {
        Context context = AppContextHolder2.getInstance().getContext();
        return (context.getResources() != null && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    static String getAdvertisingId() {
        return advertisingId;
    }

    static String setAdvertisingId(String advertisingId) {
        DeviceIdentifiers.advertisingId = advertisingId;
        return advertisingId;
    }

    private static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
