package com.chartboost.heliumsdk.impl;

/** A SCAR ad that loads, telling the listener once loaded. (Named apart from the mediation's AdLoader.) */
public interface ScarAdLoader {
    void load(AdEventCallback2 listener);
}
