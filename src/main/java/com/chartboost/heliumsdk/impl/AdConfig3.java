package com.chartboost.heliumsdk.impl;

/** What a SCAR ad is loaded for: its placement, GMA ad unit and the bid's ad string. */
public class AdConfig3 {
    private final String placementId;
    private final String adUnitId;
    private final String requestConfig;

    public AdConfig3(String placementId, String adUnitId, String requestConfig) {
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        this.requestConfig = requestConfig;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getRequestConfig() {
        return requestConfig;
    }
}
