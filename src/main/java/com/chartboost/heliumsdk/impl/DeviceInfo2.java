/*
 * Lazily caches SDK, device and network facts in static fields. Each getter fills its field on
 * first use, when a String is empty or an int still holds its sentinel (-1, or 0 for the version
 * code), then returns the cached value. The two carrier getters split the network operator string
 * at index 3 instead, and DeviceInfoHelper.shouldFetch, given each one's AtomicInteger, decides
 * whether they query it again.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Build;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class DeviceInfo2 {
    private static String sdkName;
    private static int sdkVersionCode;
    private static String versionName;
    private static String brand;
    private static String manufacturer;
    private static String model;
    private static String deviceName;
    private static String userAgent;
    private static String carrierPrefix;
    private static String carrierSuffix;
    /**
     * -1 means not yet fetched, so a helper that really returns -1 is queried again on every call.
     */
    private static int deviceType = -1;
    private static int apiLevel = -1;
    private static int osVersionCode = -1;
    private static String installId;
    private static int networkType = -1;

    /**
     * Handed with carrierPrefix to DeviceInfoHelper.shouldFetch, which decides whether the
     * operator is read again.
     */
    private static AtomicInteger carrierPrefixLock = new AtomicInteger(0);

    private static AtomicInteger carrierSuffixLock = new AtomicInteger(0);

    public static String getSdkName() {
        if (TextUtils.isEmpty(sdkName)) {
            sdkName = DeviceInfoHelper.getSdkName();
        }
        return sdkName;
    }

    public static int getSdkVersionCode() {
        if (sdkVersionCode == 0) {
            sdkVersionCode = 20300;
        }
        return sdkVersionCode;
    }

    public static String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            versionName = "2.0.3.0";
        }
        return versionName;
    }

    public static String getBrand() {
        if (TextUtils.isEmpty(brand)) {
            brand = Build.BRAND;
        }
        return brand;
    }

    public static String getManufacturer() {
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = Build.MANUFACTURER;
        }
        return manufacturer;
    }

    public static String getModel() {
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
        }
        return model;
    }

    public static String getDeviceName() {
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = DeviceInfoHelper.getDeviceName();
        }
        return deviceName;
    }

    public static String getUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = DeviceInfoHelper.getUserAgent();
        }
        return userAgent;
    }

    public static String getCarrierPrefix() {
        // For an operator such as "310260" the prefix becomes "310"; an empty, null or
        // shorter-than-3 operator leaves the old value, possibly null.
        if (DeviceInfoHelper.shouldFetch(carrierPrefix, carrierPrefixLock, 1)) {
            String operator = NetworkUtils.getNetworkOperator();
            if (!TextUtils.isEmpty(operator)) {
                if (operator.length() >= 3) {
                    carrierPrefix = operator.substring(0, 3);
                }
            }
        }
        return carrierPrefix;
    }

    public static String getCarrierSuffix() {
        if (DeviceInfoHelper.shouldFetch(carrierSuffix, carrierSuffixLock, 1)) {
            String operator = NetworkUtils.getNetworkOperator();
            if (!TextUtils.isEmpty(operator)) {
                if (operator.length() >= 3) {
                    // Everything after the first three characters, so "310260" gives "260" and a
                    // three-character operator gives "".
                    carrierSuffix = operator.substring(3);
                }
            }
        }
        return carrierSuffix;
    }

    public static int getDeviceType() {
        if (deviceType == -1) {
            deviceType = DeviceInfoHelper.getDeviceType();
        }
        return deviceType;
    }

    public static int getApiLevel() {
        if (apiLevel == -1) {
            apiLevel = DeviceInfoHelper.getApiLevel();
        }
        return apiLevel;
    }

    public static int getOsVersionCode() {
        if (osVersionCode == -1) {
            // The cast narrows the helper's value to int before caching.
            osVersionCode = (int) DeviceInfoHelper.getOsVersionCode();
        }
        return osVersionCode;
    }

    public static String getInstallId() {
        if (TextUtils.isEmpty(installId)) {
            // Cached as text, so only an empty string causes another fetch.
            installId = String.valueOf(AppPackageInfo.getInstallId());
        }
        return installId;
    }

    public static int getNetworkType() {
        if (networkType == -1) {
            // Only two codes: 2 on Wi-Fi, 1 otherwise; fixed after the first call, so later
            // network changes are not seen.
            networkType = NetworkUtils.isWifi() ? 2 : 1;
        }
        return networkType;
    }
}
