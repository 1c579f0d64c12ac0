package com.chartboost.heliumsdk.impl;

/** The GMA ad unit that a SCAR loader's requests are made for. */
public class ScarAdUnit {
    final String adUnitId;

    public ScarAdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
