/*
 * Forwards every activity lifecycle callback to a day tracker, which is built from the manager's
 * adapter's timeout manager. It also counts started activities, so the app runtime state and the
 * tracker's sessions follow whether any activity is visible. Only the start and stop handlers also
 * reach the tracker.
 */
package com.chartboost.heliumsdk.impl;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity lifecycle callbacks that SdkManager2 registers: each goes to the day tracker and to
 * the tracker's pending events; sessions pause while no activity is started.
 */
final class ActivityLifecycle extends ActivityLifecycleListener {
    private final SdkManager2 manager;
    private final LifecycleDayTracker dayTracker;
    /**
     * Activities between onActivityStarted and onActivityStopped; the runtime state changes only
     * when this crosses 0.
     */
    private int started;

    ActivityLifecycle(SdkManager2 manager) {
        this.manager = manager;
        this.dayTracker = new LifecycleDayTracker(manager, manager.getAdapter().getTimeoutManager());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        dayTracker.onActivityCreated(activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        dayTracker.onActivityStarted(activity);
        // Post-increment, so only the 0 to 1 step sets state 1 and opens sessions; starting A and
        // then B opens them once. Sessions open before the tracker hears of the activity.
        if (started++ == 0) {
            AppRuntime.Companion.getInstance().setState(1);
            manager.getTracker().notifySessionsStarted();
        }
        manager.getTracker().notifyActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dayTracker.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dayTracker.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        dayTracker.onActivityStopped(activity);
        manager.getTracker().notifyActivityStopped(activity);
        // Pre-decrement, mirroring the start: the tracker hears of the stop first, and sessions
        // close only when the count falls back to 0.
        if (--started == 0) {
            AppRuntime.Companion.getInstance().setState(0);
            manager.getTracker().notifySessionsClosed();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        dayTracker.onActivityDestroyed(activity);
    }
}
