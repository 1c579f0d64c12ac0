/*
 * Static network checks: whether the JVM proxy system properties name both a host and a port, the
 * mobile country code from the resource Configuration, and whether a tunnel-style interface is up.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class NetworkUtils3 {
    public static boolean hasProxy(Context context) {
        String host = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        // A missing port becomes -1, which counts as no proxy. A port value that is not numeric
        // makes parseInt throw NumberFormatException.
        int port = Integer.parseInt((portStr == null ? "-1" : portStr));
        // Both parts are required. For example, a host that is set with no port property gives
        // false.
        return !TextUtils.isEmpty(host) && port != -1;
    }

    public static int getMobileCountryCode(Context context) {
        // Configuration.mcc is 0 when the country code is undefined.
        return context.getResources().getConfiguration().mcc;
    }

    public static boolean isVpnActive() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Guards against a null enumeration before the loop.
            if (interfaces != null) {
                for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                    // Only interfaces named tun0 or ppp0 count, and only when they are up and have
                    // at least one address. The first match returns true.
                    if (networkInterface.isUp() && networkInterface.getInterfaceAddresses().size() != 0
                            && ("tun0".equals(networkInterface.getName()) || "ppp0".equals(networkInterface.getName())))
                        return true;
                }
            }
        } catch (Throwable removeHint) {
            // Any failure, such as a SocketException, is printed and then falls through to false.
            removeHint.printStackTrace();
        }
        return false;
    }
}
