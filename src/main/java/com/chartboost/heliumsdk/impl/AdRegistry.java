package com.chartboost.heliumsdk.impl;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AdRegistry {

    /**
     * The synchronized wrapper guards each single call; the set drops duplicates and holds its ads
     * weakly, so an ad that nothing else holds is released.
     */
    private static Set registeredAds = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));
    private static int timeoutMs = 5000;

    /**
     * Adds the ad once; null is ignored.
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
