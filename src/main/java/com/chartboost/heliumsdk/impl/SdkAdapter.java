package com.chartboost.heliumsdk.impl;

import android.content.Context;

/** The parts of the event tracker that SdkManager2 is set up with (DefaultAdapter). */
public interface SdkAdapter {
    Context getContext();

    /** Called once when SdkManager2 takes the adapter, before the scheduler exists. */
    void initialize();

    /** Called once the scheduler exists: uploads may start. */
    void start();

    EventDispatcher getEventDispatcher();

    Dispatcher getTimeoutManager();

    /** Which events the scheduler queues; null queues them all. */
    PredicateCallback getPredicateCallback();

    Stopwatch getStopwatch();

    ItemSizeProvider getItemSizeProvider();

    MetricsSnapshot getCacheSnapshot();

    Preferences getPreferences();

    HostProvider getHostProvider();

    IntValueSource getSampleSource();
}
