package com.chartboost.heliumsdk.impl;

import android.annotation.TargetApi;
import android.app.Activity;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import okhttp3.internal.connection.StringFog;

@TargetApi(14)
final class LifecycleDayTracker extends LifecycleObserverBase {
    private int startedCount   = 0;
    private boolean changingConfig = false;
    private boolean pendingResume  = false;
    private boolean inForeground   = false;
    private int lastDayOfMonth     = AppServices.getInstance().getStorage().getInt(StringFog.decrypt(""), 0);
    private Preferences prefs;

    LifecycleDayTracker(SdkManager2 manager, Dispatcher dispatcher) {
        super(manager, dispatcher);
        if (prefs == null)
            prefs = SharedPrefsProvider.getForFile(manager.getContext2(), StringFog.decrypt(""));
    }

    private TimedTask getTimer() {
        TimedTask timer = AppServices.findTimer(511, StringFog.decrypt(""));
        return ((timer != null) ? timer : AppServices.createTimer(511, StringFog.decrypt("")));
    }

    @Override
    public final void onSetup() {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        AppServices.getActivityTracker().onDestroyed(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        AppServices.getActivityTracker().onPaused(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (pendingResume && LifecycleObserverBase.isTrackable(activity)) {
            inForeground = true;
            getTimer().recordTime();
            handler.removeMessages(213);

            final Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(StringFog.decrypt("")));
            calendar.setTimeInMillis(System.currentTimeMillis());
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            if (dayOfMonth != lastDayOfMonth) {
                AppServices.obtainTimer(511, StringFog.decrypt("")).recordTime();
                lastDayOfMonth = dayOfMonth;
                AppServices.getInstance().getStorage().putInt(StringFog.decrypt(""), dayOfMonth);
            }
        }

        final long lastShownTimeInMillis = prefs.getLong(StringFog.decrypt(""), 0);
        final long currentTimeInMillis = System.currentTimeMillis();
        final long deltaInMillis = Math.abs(currentTimeInMillis - lastShownTimeInMillis);
        // At most once per hour
        if (deltaInMillis >= 3600000) {
            prefs.putLong(StringFog.decrypt(""), currentTimeInMillis);
            AppServices.getInstance().getPeriodicTask().execute();
        } else {
            Logger2.log(SdkManager2.TAG, StringFog.decrypt("") + deltaInMillis + StringFog.decrypt(""));
        }

        if (inForeground) {
            pendingResume = false;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (startedCount == 0 || !inForeground) {
            pendingResume = true;
        }
        if (changingConfig) {
            changingConfig = false;
        } else {
            if (startedCount < 0) {
                startedCount = 0;
            }

            startedCount++;
        }
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        if (activity.isChangingConfigurations()) {
            changingConfig = true;
        } else if (--startedCount == 0) {
            inForeground = false;
            getTimer().stopTimer();
            handler.schedule(213, this);
        }
    }
}
