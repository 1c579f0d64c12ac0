/*
 * Keeps three lists of observers and fans lifecycle events out to them: ActivityCallback objects
 * for activity start and stop, ActivityTrace objects for pause and destroy, and TimedTask sessions
 * that are started, closed or looked up by id and name. Each list is a Vector, so single adds and
 * removes lock only that list, while the start, stop and session notifications also hold the lock
 * on the LifecycleDispatcher class, which every instance shares.
 */
package com.chartboost.heliumsdk.impl;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class LifecycleDispatcher {
    private List<ActivityTrace> listeners = new Vector();
    private List<TimedTask> sessions = new Vector();
    private List<ActivityCallback> callbacks = new Vector();

    public final void addCallback(ActivityCallback activityCallback) {
        // Unlike listeners and sessions, callbacks are not checked for duplicates, so a callback
        // added twice is notified twice and needs two removals.
        this.callbacks.add(activityCallback);
    }

    public final void removeCallback(ActivityCallback activityCallback) {
        if (activityCallback != null && !this.callbacks.isEmpty()) {
            this.callbacks.remove(activityCallback);
        }
    }

    public final void notifyActivityStarted(Activity activity) {
        // Locking on the class object serializes these notifications across all dispatcher
        // instances, not only this one.
        synchronized (LifecycleDispatcher.class) {
            if (!this.callbacks.isEmpty()) {
                for (ActivityCallback activityCallback : this.callbacks) {
                    if (activityCallback != null) {
                        activityCallback.onActivityStarted(activity);
                    }
                }
            }
        }
    }

    public final void notifyActivityStopped(Activity activity) {
        synchronized (LifecycleDispatcher.class) {
            if (!this.callbacks.isEmpty()) {
                for (ActivityCallback activityCallback : this.callbacks) {
                    if (activityCallback != null) {
                        activityCallback.onActivityStopped(activity);
                    }
                }
            }
        }
    }

    public final TimedTask findSession(int i, String str) {
        if (!this.sessions.isEmpty()) {
            for (TimedTask timedTask : this.sessions) {
                // The first session whose matchesIdAndName accepts the pair is returned; null
                // means none matched or the list was empty.
                if (timedTask.matchesIdAndName(i, str)) {
                    return timedTask;
                }
            }
        }
        return null;
    }

    public final void addListener(ActivityTrace lifecycleListener) {
        // contains compares with equals, so a listener equal to one already registered is not
        // added again.
        if (!this.listeners.contains(lifecycleListener)) {
            this.listeners.add(lifecycleListener);
        }
    }

    public final void removeListener(ActivityTrace lifecycleListener) {
        if (lifecycleListener != null && !this.listeners.isEmpty()) {
            this.listeners.remove(lifecycleListener);
        }
    }

    public final void notifySessionsStarted() {
        synchronized (LifecycleDispatcher.class) {
            if (!this.sessions.isEmpty()) {
                for (TimedTask timedTask : this.sessions) {
                    if (timedTask != null) {
                        timedTask.recordTimeIfEnabled();
                    }
                }
            }
        }
    }

    public final void notifySessionsClosed() {
        synchronized (LifecycleDispatcher.class) {
            if (!this.sessions.isEmpty()) {
                for (TimedTask timedTask : this.sessions) {
                    if (timedTask != null) {
                        timedTask.stopTimerIfActive();
                    }
                }
            }
        }
    }

    /** A trace that finishes removes itself, so the traces are walked over a copy. */
    public final void onPaused(Activity activity) {
        for (ActivityTrace trace : new ArrayList<>(this.listeners)) {
            trace.onActivityPaused(activity);
        }
    }

    public final void onDestroyed(Activity activity) {
        // Walks a snapshot for the same reason as onPaused, so traces that add or remove
        // themselves during the event do not disturb the loop.
        for (ActivityTrace trace : new ArrayList<>(this.listeners)) {
            trace.onActivityDestroyed(activity);
        }
    }

    public final void addSession(TimedTask timedTask) {
        if (!this.sessions.contains(timedTask)) {
            this.sessions.add(timedTask);
        }
    }

    public final void removeSession(TimedTask timedTask) {
        if (timedTask != null && !this.sessions.isEmpty()) {
            this.sessions.remove(timedTask);
        }
    }
}
