package com.chartboost.heliumsdk.impl;

public class UnityAdsInfo {
    private String value;

    public UnityAdsInfo(String value) {
        this.value = value;
    }

    /**
     * return the network name
     * @return network name
     */
    public String getNetworkName() {
        // Constant regardless of the constructor value, which may be null.
        return "UnityAds";
    }

    /**
     * return the value passed to the constructor
     * @return value
     */
    public String getValue() {
        return value;
    }
}
