package com.chartboost.heliumsdk.impl;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class AdRegistry {

    /**
     * The synchronized wrapper guards each single call, and LinkedHashSet keeps first-registration
     * order while dropping duplicates.
     */
    private static Set registeredAds = Collections.synchronizedSet(new LinkedHashSet());
    private static int timeoutMs = 5000;

    /**
     * Adds the ad once, keeping insertion order; null is ignored.
     */
    static public void register(ResultListener2 ad) {
        if (ad == null) {
            return;
        }

        if (!registeredAds.contains(ad)) {
            registeredAds.add(ad);
        }
    }
}
