package com.chartboost.heliumsdk.impl;

import android.content.Context;

/** The connection an ad request goes over: none, Wi-Fi or mobile (its ordinal is what is sent). */
public final class NetworkStateUtil {
    public enum NetworkState { NONE, WIFI, MOBILE }

    private NetworkStateUtil() {
    }

    public static NetworkState getNetworkState(Context context) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return NetworkState.NONE;
        }
        return NetworkUtils.isWifi() ? NetworkState.WIFI : NetworkState.MOBILE;
    }
}
