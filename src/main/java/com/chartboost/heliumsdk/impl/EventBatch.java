package com.chartboost.heliumsdk.impl;

import java.util.ArrayList;
import java.util.List;

/** A page of stored athena events: their row ids and texts, in order. */
public class EventBatch {
    private final List<Long> ids = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    void add(long id, String event) {
        ids.add(id);
        events.add(event);
    }

    public List<Long> getIds() {
        return ids;
    }

    public List<String> getEvents() {
        return events;
    }
}
