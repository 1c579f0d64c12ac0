package com.chartboost.heliumsdk.impl;

import android.app.Activity;

/**
 * A typed event that SdkManager2 creates (createTypedEventNNN): built with puts, then sent once.
 * Until then the tracker holds it among its activity callbacks.
 */
public final class ActivityCallback extends EventBuilder<ActivityCallback> {

    public ActivityCallback(int id, String name) {
        super(id, name);
    }

    private void finish(int reason) {
        if (shouldSample()) {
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
        SdkManager2.peekInstance().addEvent(this);
        this.setOptedOut(true);
    }

    /** Queues the event by the priority its id gives (ErrorCodeClassifier). */
    public void send() {
        finish(-1);
    }

    public static void finishAsImpression(ActivityCallback event) {
        event.finish(0);
    }

    public static void finishAsClick(ActivityCallback event) {
        event.finish(3);
    }

    public static void finishAsComplete(ActivityCallback event) {
        event.finish(2);
    }

    /** A plain event is not timed: activity changes leave it as it is. */
    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }
}
