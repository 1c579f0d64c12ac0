package com.chartboost.heliumsdk.impl;

/**
 * The SDK's log for the app's developer: each line goes to {@link Logger2} under "ssp_log" at its
 * level, and to the listener while one is set.
 */
public final class Logger6 {
    public static final int DEFAULT_TAG = 0;
    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_WARN = 2;

    public interface LogListener {
        void onLog(String msg, int level);
    }

    private static volatile LogListener listener;

    private Logger6() {
    }

    public static void setListener(LogListener logListener) {
        listener = logListener;
    }

    public static void clearListener() {
        listener = null;
    }

    public static void log(String msg, int level) {
        if (level == LEVEL_WARN) {
            Logger2.error("ssp_log", msg);
        } else {
            Logger2.info("ssp_log", msg);
        }
        LogListener current = listener;
        if (current != null) {
            current.onLog(msg, level);
        }
    }
}
