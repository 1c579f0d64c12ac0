/*
 * Tracks one ad's on-screen view and reports an impression at most once through a listener.
 * registerView keeps a weak reference to the view, adds this tracker to MeasureSessionManager, and
 * posts a check to the main thread. That check fires the listener and tracks an AdsDTO impression
 * when the ImpressionTimer has recorded progress and no impression has been marked yet. An
 * attach-state listener keeps the stopped flag in step with the view's window attachment. destroy
 * clears the view, cancels the timer and removes the tracker from the manager.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.cloud.hisavana.sdk.common.tranmeasure.Monitor;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.lang.ref.WeakReference;

public class ViewabilityTracker<T> {
    /**
     * Once true, registerView and the posted check skip the impression path; setImpressed can also
     * change it.
     */
    private boolean impressed = false;
    private boolean measuring = true;
    private boolean stopped = false;
    private final T ad;
    /**
     * Weak, so tracking does not keep a discarded view alive; getView and the posted check can see
     * null once it is collected.
     */
    private WeakReference<View> viewRef;
    private ImpressionTimer timer = null;

    /**
     * Filled with defaults in the constructor and readable by subclasses.
     */
    protected ViewabilityConfig config = new ViewabilityConfig();

    protected Listener<T> listener;

    public interface Listener<T> {
        void onImpressed(T ad);
    }

    /**
     * Defaults: duration 1000, visibility 50, mode 0.
     */
    public ViewabilityTracker(final T ad) {
        config.minDurationMs = 1000;
        config.visibleFraction = 50;
        config.mode = 0;
        this.ad = ad;
        // The timer is given this tracker, so it exists from construction until destroy cancels
        // it.
        timer = new ImpressionTimer(this);
    }

    protected View getView() {
        if (viewRef != null) {
            return viewRef.get();
        } else {
            return null;
        }
    }

    public boolean isMeasuring() {
        return measuring;
    }

    public void setMeasuring(boolean measuring) {
        this.measuring = measuring;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void registerView(View view, Listener<T> listener) {
        DefaultTagHolder.getInstance().log("ssp_measure", "MeasureSession registerView,isImpression = " + impressed);

        // Registration only happens while no impression is marked; the view and listener are
        // replaced on each such call.
        if (!impressed) {
            viewRef = new WeakReference<>(view);
            this.listener = listener;
            MeasureSessionManager.getInstance().addSession(this);
            // The check runs later on the main thread, so it sees the timer progress and flags as
            // they are at that moment, not at registration.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (timer == null) {
                        return;
                    }
                    // With, say, progress 0 nothing happens; any positive progress before an
                    // impression triggers reporting.
                    if (timer.getProgress() > 0 && !impressed) {
                        if (ViewabilityTracker.this.listener != null) {
                            if (ad instanceof AdsDTO) {
                                // The view's measured size is copied into the ad before the
                                // listener sees it; a collected view leaves the size unchanged.
                                if (viewRef.get() != null) {
                                    ((AdsDTO) ad)
                                            .setImageWidth(viewRef.get().getMeasuredWidth());
                                    ((AdsDTO) ad)
                                            .setImageHeight(viewRef.get().getMeasuredHeight());
                                }
                            }
                            ViewabilityTracker.this.listener.onImpressed(ad);
                            // The flag is set only when a listener exists, and only after the
                            // callback returns.
                            impressed = true;
                        }
                        // Mark the show report type and report the ad
                        if (ad instanceof AdsDTO) {
                            AdsDTO dto = (AdsDTO) ad;
                            dto.setShowReportTimeType(1);
                            SspEventTracker.trackImpression(dto);
                        }
                    }
                }
            });
        }

        // Attach-state tracking is added only when ViewabilityFlags allows it and the view still
        // exists.
        if (ViewabilityFlags.isEnabled() && viewRef.get() != null) {
            viewRef.get().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Re-attachment clears stopped and starts the Monitor again.
                    stopped = false;
                    DefaultTagHolder.getInstance().log("ssp_measure", " --> onViewAttachedToWindow isStop = false;");
                    Monitor.getInstance().start();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Detachment sets stopped, and the Monitor is left running.
                    stopped = true;
                    DefaultTagHolder.getInstance().log("ssp_measure", " --> onViewDetachedFromWindow isStop = true;");
                }
            });
        }
    }

    // Whether the given ad is the one being tracked
    protected boolean isSameAd(T ad) {
        // Compares by reference, so an equal but distinct ad object does not match.
        return this.ad == ad;
    }

    public void setImpressed(boolean impressed) {
        this.impressed = impressed;
    }

    protected T getAd() {
        return ad;
    }

    public boolean isImpressed() {
        return impressed;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * The timer field is cancelled but kept, so resumeTimer can still call it after destroy.
     */
    public void destroy() {
        if (viewRef != null) {
            viewRef.clear();
        }
        if (timer != null) {
            timer.cancel();
        }
        MeasureSessionManager.getInstance().removeSession(this);
    }

    protected void resumeTimer() {
        timer.resume();
    }
}
