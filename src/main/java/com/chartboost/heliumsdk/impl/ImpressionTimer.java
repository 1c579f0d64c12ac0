package com.chartboost.heliumsdk.impl;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

/**
 * Times how long a tracker's view stays on screen with at least its configured share visible.
 * Each step ({@link #resume}) adds the time since the last one while the view is visible and starts
 * over when it is not; once the configured duration is reached the progress becomes 1 and the
 * tracker registers its view again, which reports the impression.
 */
public class ImpressionTimer {
    private final ViewabilityTracker<?> tracker;
    private long visibleSince = -1;
    private int progress;
    private boolean cancelled;

    public ImpressionTimer(ViewabilityTracker<?> tracker) {
        this.tracker = tracker;
    }

    /** 0 until the view was visible for the configured time, then 1. */
    public int getProgress() {
        return progress;
    }

    public void cancel() {
        cancelled = true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void resume() {
        if (cancelled || progress > 0 || tracker.isImpressed()) {
            return;
        }
        View view = tracker.getView();
        if (view == null || !tracker.isMeasuring() || tracker.isStopped() || !isVisible(view)) {
            visibleSince = -1;
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (visibleSince < 0) {
            visibleSince = now;
        }
        if (now - visibleSince >= tracker.config.minDurationMs) {
            progress = 1;
            ((ViewabilityTracker) tracker).registerView(view, tracker.listener);
        }
    }

    private boolean isVisible(View view) {
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        float shown = 100f * rect.width() * rect.height() / ((float) view.getWidth() * view.getHeight());
        return shown >= tracker.config.visibleFraction;
    }
}
