package com.chartboost.heliumsdk.impl;

/** The GMA callbacks of one SCAR ad, which also tell the load's listener. */
public abstract class AdLoaderBase2 {
    protected AdEventCallback2 listener;

    public void setListener(AdEventCallback2 listener) {
        this.listener = listener;
    }
}
