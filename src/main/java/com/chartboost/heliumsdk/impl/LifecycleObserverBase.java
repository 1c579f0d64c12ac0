package com.chartboost.heliumsdk.impl;

import android.app.Activity;

/** Base of the activity lifecycle trackers: the tracker they feed, its handler and its timers. */
abstract class LifecycleObserverBase extends ActivityLifecycleListener {
    private static ActivityPredicate filter;
    private final SdkManager2 manager;
    protected final Dispatcher handler;

    LifecycleObserverBase(SdkManager2 manager, Dispatcher handler) {
        this.manager = manager;
        this.handler = handler;
        filter = new ActivityFilter(manager.getContext2());
        onSetup();
    }

    public abstract void onSetup();

    /** A message scheduled through the handler is due. */
    abstract void onTimeout(int what);

    /** Whether the manifest lets the activity be tracked (ActivityFilter). */
    static boolean isTrackable(Activity activity) {
        return filter != null && filter.shouldShowAd(activity);
    }

    /** The trackers' own store, apart from the upload settings: the hidden keys of the two would meet. */
    final Preferences getStorage() {
        return SharedPrefsProvider.getForFile(manager.getContext2(), "event_tracker_state");
    }

    final LifecycleDispatcher getActivityTracker() {
        return manager.getTracker();
    }

    final AdScheduler getPeriodicTask() {
        return AdScheduler.getInstance(manager.getContext2());
    }

    final TimedTask findTimer(int id, String name) {
        return manager.findRecord(id, name);
    }

    final TimedTask createTimer(int id, String name) {
        return manager.createSessionEvent(id, name);
    }

    final TimedTask obtainTimer(int id, String name) {
        TimedTask timer = findTimer(id, name);
        return timer != null ? timer : createTimer(id, name);
    }
}
