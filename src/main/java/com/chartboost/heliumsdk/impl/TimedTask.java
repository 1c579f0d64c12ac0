/*
 * Timed tracking event that reports its elapsed time to the ad scheduler under an outcome code.
 * The static finishAs methods call finish with codes 0, 3 and 2, and cancel calls it with -1.
 * finish stores the elapsed time and, when sampled, registers and routes the event, then always
 * hands it to SdkManager2 and marks it opted out. The timer is created lazily in milliseconds, and
 * timerPaused, which starts true, gates stopTimerIfActive and recordTimeIfEnabled.
 */
package com.chartboost.heliumsdk.impl;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.connection.StringFog;

public final class TimedTask extends EventBuilder<TimedTask> {
    private ElapsedTimer timer;
    private boolean timerPaused = true;
    private TimeUnit timeUnit = TimeUnit.MILLISECONDS;

    public TimedTask(int i, String s) {
        super(i, s);
    }

    private ElapsedTimer getTimer() {
        if (this.timer == null) {
            this.timer = new ElapsedTimer(this.timeUnit);
        }
        return this.timer;
    }

    /**
     * Codes route as in the activity trace: -1 dispatch, 0 impression, 3 click, 2 completion;
     * elapsed time is the only field this class adds.
     */
    private void finish(int i) {
        if (shouldSample()) {
            putNumber(StringFog.decrypt(""), getTimer().getElapsedTime());
            register();
            if (i == -1) {
                AdScheduler.peekInstance().dispatchEvent(this);
            } else if (i == 0) {
                AdScheduler.peekInstance().trackImpression(this);
            } else if (i == 3) {
                AdScheduler.peekInstance().trackClick(this);
            } else if (i == 2) {
                AdScheduler.peekInstance().trackComplete(this);
            }
        }
        // Runs even when the event was not sampled, so every finished task ends up with
        // SdkManager2 and opted out.
        SdkManager2.peekInstance().addRecord(this);
        this.setOptedOut(true);
    }

    public static void finishAsImpression(TimedTask eventBuilder) {
        eventBuilder.finish(0);
    }

    public static void finishAsClick(TimedTask eventBuilder) {
        eventBuilder.finish(3);
    }

    public static void finishAsComplete(TimedTask eventBuilder) {
        eventBuilder.finish(2);
    }

    public final void stopTimerIfActive() {
        if (!this.timerPaused) {
            getTimer().stop();
        }
    }

    public final void cancel() {
        finish(-1);
    }

    /**
     * Stops the timer unconditionally, unlike stopTimerIfActive, and creates the timer first if it
     * does not exist yet.
     */
    public final void stopTimer() {
        getTimer().stop();
    }

    public final void recordTimeIfEnabled() {
        if (!this.timerPaused) {
            recordTime();
        }
    }

    public final void recordTime() {
        // Starts the timer from the current wall-clock time in milliseconds.
        getTimer().start(System.currentTimeMillis());
    }
}
