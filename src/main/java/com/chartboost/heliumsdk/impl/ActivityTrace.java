/*
 * Builds a timed tracking event tied to one activity and reports it to the ad scheduler under an
 * outcome code. The static onActivityCreated, onActivityShown and onActivityHidden, plus the
 * instance onActivityDestroyed and cancelTrace, each stamp startTime and call finish, but only
 * while finished is false. finish writes the elapsed time from a lazily created ElapsedTimer, adds
 * optional marker, name and duration fields, then registers and routes the event when sampled.
 * Afterwards it hands the event to SdkManager2 and marks it opted out.
 */
package com.chartboost.heliumsdk.impl;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.connection.StringFog;

public final class ActivityTrace extends EventBuilder<ActivityTrace> {
    /**
     * Identity of the owning activity, compared against Activity.hashCode() by matchesActivity
     * before the paused and destroyed callbacks act.
     */
    private int activityHash;
    private ElapsedTimer timer;
    private TimeUnit timeUnit;
    private long baseTime;
    private long startTime;
    private boolean finished;
    private boolean trackNames;
    private boolean trackDuration;
    private boolean trackMarkers;
    private String markerName;
    private String name2;
    private String secondaryName;

    protected ActivityTrace() {
        super(0, null);
    }

    /**
     * Creates the timer on first use with timeUnit; every later call reuses the same instance, so
     * stop and the elapsed-time read share one clock.
     */
    private ElapsedTimer getTimer() {
        if (this.timer == null) {
            this.timer = new ElapsedTimer(this.timeUnit);
        }
        return this.timer;
    }

    public static void onActivityCreated(ActivityTrace glTrace) {
        if (!glTrace.finished) {
            glTrace.startTime = System.currentTimeMillis();
            glTrace.finish(0);
        }
    }

    public final void onActivityPaused(Activity activity) {
        if (matchesActivity(activity.hashCode()) && this.finished) {
            getTimer().stop();
        }
    }

    public static void onActivityHidden(ActivityTrace trace) {
        if (!trace.finished) {
            trace.startTime = System.currentTimeMillis();
            trace.finish(3);
        }
    }

    /**
     * Reason codes map to scheduler calls: -1 dispatches a plain event, 0 tracks an impression, 3
     * a click and 2 a completion; any other code registers without routing.
     */
    private void finish(int reason) {
        if (shouldSample()) {
            putNumber(StringFog.decrypt(""), getTimer().getElapsedTime());
            // The marker, name and duration fields are added only when finished is already true at
            // the time of the call; the elapsed time is written either way.
            if (this.finished) {
                if (this.trackMarkers) {
                    putString(StringFog.decrypt(""), this.markerName);
                }
                if (this.trackNames) {
                    putString(StringFog.decrypt(""), this.name2);
                    putString(StringFog.decrypt(""), this.secondaryName);
                }
                if (this.trackDuration) {
                    // Duration is startTime minus baseTime, both in milliseconds; for example, a
                    // base of 1000 and a start of 1750 store 750.
                    putNumber(StringFog.decrypt(""), this.startTime - this.baseTime);
                }
            }
            register();
            if (reason == -1) {
                AdScheduler.peekInstance().dispatchEvent(this);
            } else if (reason == 0) {
                AdScheduler.peekInstance().trackImpression(this);
            } else if (reason == 3) {
                AdScheduler.peekInstance().trackClick(this);
            } else if (reason == 2) {
                AdScheduler.peekInstance().trackComplete(this);
            }
        }
        // Runs whether or not shouldSample passed, so an unsampled trace still reaches SdkManager2
        // and still ends opted out.
        SdkManager2.peekInstance().addHandler(this);
        this.setOptedOut(true);
    }

    public static void onActivityShown(ActivityTrace trace) {
        if (!trace.finished) {
            trace.startTime = System.currentTimeMillis();
            trace.finish(2);
        }
    }

    public final void onActivityDestroyed(Activity activity) {
        if (matchesActivity(activity.hashCode()) && !this.finished) {
            this.startTime = System.currentTimeMillis();
            finish(-1);
        }
    }

    public final void cancelTrace() {
        if (!this.finished) {
            this.startTime = System.currentTimeMillis();
            finish(-1);
        }
    }

    public final boolean matchesActivity(int hashCode) {
        return this.activityHash == hashCode;
    }
}
