package com.chartboost.heliumsdk.impl;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's request details: its IPv4 address (the first that is not loopback), its advertising
 * id, and its base station, which stays empty (the app asks no location permission).
 */
public final class RequestInfo {
    private RequestInfo() {
    }

    public static String getIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            DefaultTagHolder.getInstance().e("ssp", "ip address: " + e);
        }
        return "";
    }

    public static String getGaid() {
        return DeviceIdentifiers.fetchAdvertisingId();
    }

    public static String getBaseStation() {
        return "";
    }
}
