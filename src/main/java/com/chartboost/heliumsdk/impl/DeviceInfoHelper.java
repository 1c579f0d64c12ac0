package com.chartboost.heliumsdk.impl;

import android.os.Build;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

/** The device facts that {@link DeviceInfo2} caches and that SystemInfo and DeviceUtils don't give. */
public final class DeviceInfoHelper {
    private DeviceInfoHelper() {
    }

    /** Whether a cached value is still to be read: it is empty and fewer than maxTries reads were made. */
    public static boolean shouldFetch(String value, AtomicInteger tries, int maxTries) {
        return TextUtils.isEmpty(value) && tries.getAndIncrement() < maxTries;
    }

    public static String getSdkName() {
        return "hisavana";
    }

    /** 2 for a large screen (a tablet), else 1. */
    public static int getDeviceType() {
        return DeviceIdentifiers.isLargeScreen() ? 2 : 1;
    }

    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static long getOsVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
