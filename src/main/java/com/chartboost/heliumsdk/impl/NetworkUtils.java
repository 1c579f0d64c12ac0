/*
 * Answers connectivity questions from the Android ConnectivityManager, reached through the shared
 * context holder, plus a pass-through for the SIM operator code.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isNetworkAvailable() {
        Context context = AppContextHolder2.getInstance().getContext();
        // Without an application context there is no system service to query, so the answer is no
        // network.
        if (context.getApplicationContext() == null) {
            return false;
        }
        ConnectivityManager systemService = (ConnectivityManager) AppContextHolder2.getInstance().getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (systemService == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = null;
        try {
            activeNetworkInfo = systemService.getActiveNetworkInfo();
        } catch (Exception ignored) {
            // A failing lookup counts as no network.
        }
        // An active network that reports itself unavailable still yields false.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    /** True when the active network is Wi-Fi. */
    public static boolean isWifi() {
        // Unlike isNetworkAvailable, this asks the holder's context itself rather than its
        // application context.
        ConnectivityManager manager = (ConnectivityManager) AppContextHolder2.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Any other network type, such as mobile, or no active network returns false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The SIM's operator (MCC and MNC), empty without one. */
    public static String getNetworkOperator() {
        return DeviceIdentifiers.getSimOperator();
    }
}
