package com.chartboost.heliumsdk.impl;

import com.google.android.gms.ads.AdRequest;

/** Builds the GMA requests of a SCAR ad unit: for a signal, and for a bid's ad. */
public class AdRequestFactory {
    private final ScarAdUnit adUnit;

    public AdRequestFactory(ScarAdUnit adUnit) {
        this.adUnit = adUnit;
    }

    public AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    public AdRequest buildRequest(String requestConfig) {
        return new AdRequest.Builder().build();
    }
}
