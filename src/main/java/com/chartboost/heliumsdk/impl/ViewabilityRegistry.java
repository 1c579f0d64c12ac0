package com.chartboost.heliumsdk.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One {@link ViewabilityTracker} per ad while the ad is on show. */
public class ViewabilityRegistry {
    private static final ViewabilityRegistry INSTANCE = new ViewabilityRegistry();
    private final Map<Object, ViewabilityTracker> trackers = new ConcurrentHashMap<>();

    public static ViewabilityRegistry getInstance() {
        return INSTANCE;
    }

    /** A fresh tracker for the ad, replacing (and ending) any earlier one. */
    public <T> ViewabilityTracker<T> createTracker(T ad) {
        unregister(ad);
        ViewabilityTracker<T> tracker = new ViewabilityTracker<>(ad);
        trackers.put(ad, tracker);
        return tracker;
    }

    @SuppressWarnings("unchecked")
    public <T> ViewabilityTracker<T> getTracker(T ad) {
        ViewabilityTracker<T> tracker = trackers.get(ad);
        return tracker != null ? tracker : createTracker(ad);
    }

    public void unregister(Object ad) {
        if (ad == null) {
            return;
        }
        ViewabilityTracker tracker = trackers.remove(ad);
        if (tracker != null) {
            tracker.destroy();
        }
    }
}
