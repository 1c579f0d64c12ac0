/*
 * Counts the shows of each pmid in memory for the process, through one shared static instance.
 */
package com.chartboost.heliumsdk.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Counts the shows of each code seat (pmid) in this run. */
public class PmidTracker {
    private static final PmidTracker INSTANCE = new PmidTracker();
    private final Map<String, Integer> shows = new ConcurrentHashMap<>();

    public static PmidTracker getInstance() {
        return INSTANCE;
    }

    public void trackPmid(String pmid) {
        if (pmid != null) {
            // merge adds 1 atomically, so concurrent shows of one pmid are all counted, and a
            // first show stores 1.
            shows.merge(pmid, 1, Integer::sum);
        }
    }

    public int getShows(String pmid) {
        Integer count = shows.get(pmid);
        return count == null ? 0 : count;
    }
}
