/*
 * Follows activity lifecycle callbacks to work out when the app enters and leaves the foreground.
 * A count of started activities, adjusted for configuration changes, decides when the app goes to
 * the background, and the matching resume then starts timer 511 again. On a resume that brings the
 * app forward, the day-of-month is compared with a stored value so timer 511 is recorded once per
 * new day. On every resume, a timestamp kept in prefs limits periodic-task flushes to one per
 * hour. The last stop stops the timer and schedules message 213, which a quick return removes.
 */
package com.chartboost.heliumsdk.impl;

import android.annotation.TargetApi;
import android.app.Activity;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import okhttp3.internal.connection.StringFog;

@TargetApi(14)
final class LifecycleDayTracker extends LifecycleObserverBase {
    /**
     * Configuration changes leave this count unchanged: the stop sets changingConfig and the
     * following start clears it without incrementing.
     */
    private int startedCount   = 0;
    private boolean changingConfig = false;
    private boolean pendingResume  = false;
    private boolean inForeground   = false;
    /**
     * Read from storage while the fields are initialized, before the constructor body runs. Day
     * numbers run from 1 to 31, so the default of 0 makes the first eligible resume count as a new
     * day.
     */
    private int lastDayOfMonth     = getStorage().getInt(StringFog.decrypt(""), 0);
    private Preferences prefs;

    LifecycleDayTracker(SdkManager2 manager, Dispatcher dispatcher) {
        super(manager, dispatcher);
        if (prefs == null)
            prefs = SharedPrefsProvider.getForFile(manager.getContext2(), StringFog.decrypt(""));
    }

    private TimedTask getTimer() {
        TimedTask timer = findTimer(511, StringFog.decrypt(""));
        // Reuses the existing timer with id 511, or creates one the first time it is needed.
        return ((timer != null) ? timer : createTimer(511, StringFog.decrypt("")));
    }

    @Override
    public final void onSetup() {
    }

    /** The app stayed in the background past the session timeout: the session's event goes out. */
    @Override
    final void onTimeout(int what) {
        getTimer().cancel();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        getActivityTracker().onDestroyed(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        getActivityTracker().onPaused(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Acts only after a start seen with no started activities or while in the background, and
        // only for a trackable activity.
        if (pendingResume && LifecycleObserverBase.isTrackable(activity)) {
            inForeground = true;
            getTimer().recordTime();
            // Removes the message scheduled by the last stop, so coming back before it is handled
            // keeps it from running.
            handler.removeMessages(213);

            final Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(StringFog.decrypt("")));
            calendar.setTimeInMillis(System.currentTimeMillis());
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // Example: stored 4 and today 5 records the timer and stores 5, and later resumes on
            // day 5 skip this block.
            if (dayOfMonth != lastDayOfMonth) {
                obtainTimer(511, StringFog.decrypt("")).recordTime();
                lastDayOfMonth = dayOfMonth;
                getStorage().putInt(StringFog.decrypt(""), dayOfMonth);
            }
        }

        final long lastShownTimeInMillis = prefs.getLong(StringFog.decrypt(""), 0);
        final long currentTimeInMillis = System.currentTimeMillis();
        // Math.abs keeps the delta positive even if the clock moved back past the stored time.
        final long deltaInMillis = Math.abs(currentTimeInMillis - lastShownTimeInMillis);
        // At most once per hour
        if (deltaInMillis >= 3600000) {
            prefs.putLong(StringFog.decrypt(""), currentTimeInMillis);
            getPeriodicTask().flush();
        } else {
            Logger2.log(SdkManager2.placeholder, StringFog.decrypt("") + deltaInMillis + StringFog.decrypt(""));
        }

        if (inForeground) {
            // Cleared only when a resume actually brought the app forward, so a resume of an
            // untrackable activity leaves it pending for the next one.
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
            // Clamps a count that stops without matching starts have driven negative back to zero
            // before counting this start.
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
