/*
 * Supplies the event tracker's parts from one object, which also serves as its session provider,
 * level source and session config, returning itself for the last two. The back-off, priorities,
 * hosts and request params exist from construction. The package info, the sample value and the
 * timeout and event dispatchers are set only by initialize, so their getters answer null until it
 * has run. The session facts read the package info and the device clock at each call.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Calendar;
import java.util.Random;

/**
 * The event tracker's default set-up (SdkManager2.init): the payload dispatcher, the session
 * timeout, the upload back-off, priorities and settings, the upload hosts, and the session facts
 * that every event carries.
 */
public class DefaultAdapter implements SdkAdapter, AdSessionProvider, AdSessionProvider.LevelSource, SessionConfig {
    private final Context context;
    private EventDispatcher eventDispatcher;
    private Dispatcher timeoutManager;
    /**
     * One back-off instance for the adapter's lifetime: getStopwatch hands out this same object on
     * each call.
     */
    private final Stopwatch backoff = new ExponentialBackoff();
    private final ItemSizeProvider priorities = new ErrorCodeClassifier();
    private final HostProvider hostProvider = new HostProvider();
    private final AttributeStore requestParams = new AttributeStore();
    private IntValueSource sampleSource;
    private PackageInfo packageInfo;

    public DefaultAdapter(Context context) {
        // Keeps only the application context, so the adapter does not hold on to a shorter-lived
        // context such as an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void initialize() {
        try {
            // On NameNotFoundException, packageInfo stays null; isUpdated then answers false,
            // getVersionCode 0 and getVersionName an empty string.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Drawn once per initialize, from 0 to 99; getSampleSource answers this same number until
        // initialize runs again.
        sampleSource = new FixedIntValue(new Random().nextInt(100));
        timeoutManager = new Dispatcher();
        // Created last, after the timeout manager and sample source are set, because it is handed
        // this adapter.
        eventDispatcher = new EventDispatcher(this);
    }

    @Override
    public void start() {
        AdScheduler scheduler = AdScheduler.peekInstance();
        scheduler.enabled = true;
        scheduler.flush();
    }

    @Override
    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    @Override
    public Dispatcher getTimeoutManager() {
        return timeoutManager;
    }

    @Override
    public PredicateCallback getPredicateCallback() {
        return null;
    }

    @Override
    public Stopwatch getStopwatch() {
        return backoff;
    }

    @Override
    public ItemSizeProvider getItemSizeProvider() {
        return priorities;
    }

    /** Batches of 50; 10 delayed events go at once, fewer within an hour; normal ones after 1 min on Wi-Fi, 5 min else, or 5 s once 10 wait. */
    @Override
    public MetricsSnapshot getCacheSnapshot() {
        return new MetricsSnapshot(50, 10, 3_600_000L, 60_000L, 300_000L, 10);
    }

    @Override
    public Preferences getPreferences() {
        return SharedPrefsProvider.getForFile(context, "event_tracker");
    }

    @Override
    public HostProvider getHostProvider() {
        return hostProvider;
    }

    @Override
    public IntValueSource getSampleSource() {
        return sampleSource;
    }

    @Override
    public SessionConfig getSessionConfig() {
        return this;
    }

    @Override
    public LevelSource getLevelSource() {
        return this;
    }

    /** No level is known to the tracker. */
    @Override
    public int getLevel() {
        return -1;
    }

    @Override
    public int getOverrideLevel() {
        // As with getLevel, -1 means no override level is set.
        return -1;
    }

    @Override
    public int getHourOfDay() {
        // Read from the device clock in its default time zone on each call, giving 0 to 23.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    @Override
    public int getDayOfWeek() {
        // Uses Calendar's numbering: Sunday is 1 and Saturday is 7.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    @Override
    public boolean isUpdated() {
        // The update time must be strictly later: on a fresh install the two times are equal, so
        // this answers false until the first update.
        return packageInfo != null && packageInfo.lastUpdateTime > packageInfo.firstInstallTime;
    }

    @Override
    public AttributeStore getRequestParams() {
        return requestParams;
    }

    @Override
    public int getVersionCode() {
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    @Override
    public String getVersionName() {
        return packageInfo != null ? packageInfo.versionName : "";
    }
}
