/*
 * Process-wide manager that holds one SdkAdapter and a LifecycleDispatcher and creates tracked
 * events through them. init or setAdapter must run first: they create the singleton, initialize
 * and start the adapter, and register activity lifecycle callbacks once. Event creation first
 * reports the event to the adapter's event dispatcher, then registers it with the lifecycle
 * dispatcher, which is created lazily on first use; the find and remove methods return null or do
 * nothing until it exists.
 */
package com.chartboost.heliumsdk.impl;

import android.app.Application;
import android.content.Context;

import okhttp3.internal.connection.StringFog;

public class SdkManager2 {

    public static String placeholder = StringFog.decrypt("");
    private static SdkManager2 instance;
    private LifecycleDispatcher tracker;
    private SdkAdapter adapter;
    private ActivityLifecycle lifecycleCallbacks;

    private SdkManager2() {
    }

    public static SdkManager2 init(Context context) {

        // The crash reporter is initialized only when debug logging is on or the context reports a
        // debuggable build; otherwise init only installs a DefaultAdapter.
        if (Logger2.isDebugEnabled() || ActivityFilter.isDebuggable(context)) {
            CrashReporter.getInstance().init(context);
        }

        // Return the singleton instance
        return SdkManager2.setAdapter(new DefaultAdapter(context));
    }

    /**
     * Lazily creates the singleton; the second null check inside the class lock keeps two racing
     * threads from each creating an instance.
     */
    private static SdkManager2 getInstance() {

        if (instance != null) {
            return instance;
        }

        synchronized (SdkManager2.class) {
            if (instance != null) {
                return instance;
            }

            instance = new SdkManager2();
        }

        return instance;
    }

    public static SdkManager2 setAdapter(SdkAdapter adapter) {

        SdkManager2 tracker = getInstance();

        tracker.adapter = adapter;

        if (tracker.adapter == null) {
            tracker.adapter = new DefaultAdapter(tracker.getContext2());
        }

        // Order matters: the adapter is initialized before its context is handed to AdScheduler
        // and before start is called.
        tracker.adapter.initialize();
        AdScheduler.getInstance(tracker.adapter.getContext());
        tracker.getAdapter().start();

        // isLifecycleEnabled always returns true, and the null check means callbacks are
        // registered only on the first call; later adapters share the same callback object.
        if (tracker.isLifecycleEnabled()) {
            if (tracker.lifecycleCallbacks == null) {
                Application application = (Application) tracker.getContext2().getApplicationContext();
                tracker.lifecycleCallbacks = new ActivityLifecycle(tracker);
                application.registerActivityLifecycleCallbacks(tracker.lifecycleCallbacks);
            }
        }

        return instance;
    }

    public static SdkManager2 peekInstance() {
        return instance;
    }

    private ActivityCallback createEvent(int category, String action) {
        ActivityCallback event = new ActivityCallback(category, action);
        dispatch(event);
        getTracker().addCallback(event);
        return event;
    }

    public ActivityCallback createEvent2(int category, String action) {
        return createEvent(category, action);
    }

    /**
     * With no adapter set, the event is returned without being reported.
     */
    private EventBuilder dispatch(EventBuilder eventBuilder) {
        if (adapter != null) {
            adapter.getEventDispatcher().dispatchBegin(eventBuilder);
        }
        return eventBuilder;
    }

    /**
     * Removes the given event from the lifecycle dispatcher; a null event or a dispatcher not yet
     * created leaves nothing to do.
     */
    public void addEvent(ActivityCallback event) {
        if (event != null) {
            LifecycleDispatcher tracker = this.tracker;
            if (tracker != null) {
                tracker.removeCallback(event);
            }
        }
    }

    public TimedTask createSessionEvent(int category, String action) {
        TimedTask event = new TimedTask(category, action);
        dispatch(event);
        getTracker().addSession(event);
        return event;
    }

    /**
     * Returns null before any session event has created the dispatcher; otherwise the lookup is by
     * category and action.
     */
    public TimedTask findRecord(int category, String action) {
        LifecycleDispatcher tracker = this.tracker;
        if (tracker != null) {
            return tracker.findSession(category, action);
        }
        return null;
    }

    public void addRecord(TimedTask event) {
        if (event != null) {
            LifecycleDispatcher tracker = this.tracker;
            if (tracker != null) {
                tracker.removeSession(event);
            }
        }
    }

    /**
     * Each of these wrappers passes a fixed category number with the given string as the action,
     * so createTypedEvent300("s") equals createEvent2(300, "s").
     */
    public ActivityCallback createTypedEvent112(String session) {
        return createEvent2(112, session);
    }

    public ActivityCallback createTypedEvent113(String session) {
        return createEvent2(113, session);
    }

    public ActivityCallback createTypedEvent216(String session) {
        return createEvent2(216, session);
    }

    public ActivityCallback createTypedEvent217(String session) {
        return createEvent2(217, session);
    }

    public ActivityCallback createTypedEvent218(String session) {
        return createEvent2(218, session);
    }

    public ActivityCallback createTypedEvent219(String session) {
        return createEvent2(219, session);
    }

    public ActivityCallback createTypedEvent300(String session) {
        return createEvent2(300, session);
    }

    public ActivityCallback createTypedEvent511(String session) {
        return createEvent2(511, session);
    }

    public ActivityCallback createTypedEvent512(String session) {
        return createEvent2(512, session);
    }

    public ActivityCallback createTypedEvent513(String session) {
        return createEvent2(513, session);
    }

    public void addHandler(ActivityTrace trace) {
        if (trace == null) {
            return;
        }
        LifecycleDispatcher tracker = this.tracker;
        if (tracker != null) {
            tracker.removeListener(trace);
        }
    }

    public boolean isLifecycleEnabled() {
        return true;
    }

    public Context getContext2() {
        return getAdapter().getContext();
    }


    public SdkAdapter getAdapter() {
        return adapter;
    }

    /**
     * Delegates to the adapter's timeout manager, so an adapter must be set first.
     */
    public void setTimeout(int minutes) {
        getAdapter().getTimeoutManager().setTimeout(minutes);
    }

    public LifecycleDispatcher getTracker() {
        if (tracker == null) {
            tracker = new LifecycleDispatcher();
        }
        return tracker;
    }
}
