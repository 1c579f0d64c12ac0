package com.chartboost.heliumsdk.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Measures the registered ad views: while any session is open, every {@link #TICK_MS} ms on the
 * main thread each session's impression timer takes one step.
 */
public class MeasureSessionManager {
    static final long TICK_MS = 100;
    private static final MeasureSessionManager INSTANCE = new MeasureSessionManager();
    private final Set<ViewabilityTracker<?>> sessions = new CopyOnWriteArraySet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (ViewabilityTracker<?> session : sessions) {
                session.resumeTimer();
            }
            if (!sessions.isEmpty()) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public static MeasureSessionManager getInstance() {
        return INSTANCE;
    }

    public void addSession(ViewabilityTracker<?> session) {
        sessions.add(session);
        // One tick runs at a time: a pending one is replaced.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void removeSession(ViewabilityTracker<?> session) {
        sessions.remove(session);
    }
}
