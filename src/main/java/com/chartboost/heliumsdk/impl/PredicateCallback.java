package com.chartboost.heliumsdk.impl;

/** Decides whether the scheduler queues an event. */
public interface PredicateCallback {
    boolean test(EventBuilder event);
}
