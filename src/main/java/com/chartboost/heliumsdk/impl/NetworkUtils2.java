/*
 * Reports network state from ConnectivityManager's active network: a numeric connection type and
 * its label, Wi-Fi connection, availability and connectivity. It also checks whether an interface
 * with one of two names is up, and whether two system properties are set. The context-based checks
 * first need a non-null context and a permission granted via PermissionChecker2, and return 0 or
 * false otherwise. getConnectionType depends on getConnectionTypeId, so both must agree on the ids
 * 0 to 5.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import okhttp3.internal.connection.StringFog;

public class NetworkUtils2 {

    /**
     * Labels returned by getConnectionType, one for each id produced by getConnectionTypeId.
     */
    public final static String UNKNOWN = StringFog.decrypt("");
    public final static String WIFI = StringFog.decrypt("");
    public final static String CELLULAR_2G = StringFog.decrypt("");
    public final static String CELLULAR_3G = StringFog.decrypt("");
    public final static String CELLULAR_4G = StringFog.decrypt("");
    public final static String CELLULAR_OTHER = StringFog.decrypt("");

    /**
     * Maps the active network to an id from 0 to 5. Wi-Fi gives 1, and the listed mobile subtypes
     * give 2, 3 or 4. WiMAX, Ethernet, Bluetooth, the dummy type and the special mobile types give
     * 5, and everything else gives 0.
     */
    public static int getConnectionTypeId(Context context) {

        if (context == null || !PermissionChecker2.hasPermission(context, StringFog.decrypt(""))) {
            return 0;
        }

        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(StringFog.decrypt(""));

        // With no active network this is null, and the method falls through to return 0.
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();

        if (networkInfo != null) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return 1;
                case ConnectivityManager.TYPE_MOBILE:
                    // Mobile subtypes not listed here, such as NETWORK_TYPE_NR or
                    // NETWORK_TYPE_GSM, break out to the final return 0 rather than 5.
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            return 2;

                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return 3;

                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return 4;

                        default:
                            break;
                    }
                    break;
                case ConnectivityManager.TYPE_WIMAX:
                case ConnectivityManager.TYPE_DUMMY:
                case ConnectivityManager.TYPE_ETHERNET:
                case ConnectivityManager.TYPE_BLUETOOTH:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    return 5;
                default:
                    break;
            }
        }

        return 0;

    }

    /**
     * Converts the id to its label. An id of 0, or any unexpected id, gives UNKNOWN, and 5 gives
     * CELLULAR_OTHER even for Ethernet or Bluetooth.
     */
    public static String getConnectionType(Context context) {
        String connectionType;
        switch (getConnectionTypeId(context)) {
            case 1:
                connectionType = WIFI;
                break;
            case 2:
                connectionType = CELLULAR_2G;
                break;
            case 3:
                connectionType = CELLULAR_3G;
                break;
            case 4:
                connectionType = CELLULAR_4G;
                break;
            case 5:
                connectionType = CELLULAR_OTHER;
                break;
            case 0:
            default:
                connectionType = UNKNOWN;
                break;
        }
        return connectionType;
    }

    /**
     * Checks whether WiFi is connected.
     *
     * @param context interface to global information about an application environment.
     * @return True when WiFi is connected. False otherwise;
     */
    public static boolean isWifiConnected(Context context) {
        boolean connected = false;

        if (context == null || !PermissionChecker2.hasPermission(context, StringFog.decrypt(""))) {
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringFog.decrypt(""));

        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }

        if (activeNetwork != null) {
            // Needs both the connected state and the Wi-Fi type, so a Wi-Fi network still
            // connecting, or a connected mobile network, gives false.
            connected = activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
        }

        return connected;
    }

    /**
     * Checks whether Network is Available
     *
     * @param context interface to global information about an application environment.
     * @return True when device has network interface and it is available. False otherwise;
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;

        if (context == null || !PermissionChecker2.hasPermission(context, StringFog.decrypt(""))) {
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringFog.decrypt(""));

        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // isAvailable can be true while the network is not yet connected, so this may return
            // true where isConnected returns false.
            available = activeNetwork != null && activeNetwork.isAvailable();
        }
        return available;
    }

    /**
     * Checks whether a network interface that is up and has addresses bears one of two given names.
     *
     * @return true when such an interface exists, false otherwise or on error
     */
    public static boolean hasActiveVpnInterface() {
        try {
            Enumeration<NetworkInterface> nifList = NetworkInterface.getNetworkInterfaces();
            if (nifList != null) {
                List<NetworkInterface> interfaces = Collections.list(nifList);
                for (NetworkInterface networkInterface : interfaces) {
                    // Interfaces that are down or have no addresses are skipped, whatever their
                    // name.
                    if (networkInterface.isUp()) {
                        List<InterfaceAddress> list = networkInterface.getInterfaceAddresses();
                        if (list.size() != 0) {
                            if (StringFog.decrypt("").equals(networkInterface.getName())
                                    || StringFog.decrypt("").equals(networkInterface.getName())) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, such as a SocketException while listing interfaces, is printed, and the
            // method falls through to false.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Checks whether network connection is available or not.
     *
     * @param context interface to global information about an application environment.
     * @return true when Connected, false when not connected
     */
    public static boolean isConnected(Context context) {
        boolean isConnected = false;
        if (context == null || !PermissionChecker2.hasPermission(context, StringFog.decrypt(""))) {
            return false;
        }
        try {
            ConnectivityManager activeNetwork = (ConnectivityManager) context.getSystemService(StringFog.decrypt(""));

            if (activeNetwork != null) {
                NetworkInfo nwInfo = activeNetwork.getActiveNetworkInfo();

                if (nwInfo != null && nwInfo.isConnected()) {
                    isConnected = true;
                }
            }
        } catch(NoSuchFieldError e) {
            // Only NoSuchFieldError is caught; other exceptions from the lookup reach the caller.
            e.printStackTrace();
        }
        return isConnected;
    }

    /**
     * Returns whether the first system property is set and the second one, parsed as a number, is not -1.
     * The context is not used.
     */
    public static boolean hasConfiguredProperty(Context context) {
        String firstProperty = System.getProperty(StringFog.decrypt(""));
        String secondProperty = System.getProperty(StringFog.decrypt(""));
        // Parsing runs before the emptiness check. A non-numeric second property therefore throws
        // NumberFormatException even when the first is empty, and nothing here catches it.
        int secondValue = Integer.parseInt(secondProperty == null ? StringFog.decrypt("") : secondProperty);

        // Both conditions must hold, so a null or empty first property gives false whatever the
        // second holds.
        return !TextUtils.isEmpty(firstProperty) && secondValue != -1;

    }
}
