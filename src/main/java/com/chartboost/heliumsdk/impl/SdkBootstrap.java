package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.transsion.athena.data.TrackData;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Athena's entry: started once by the app; it keeps one tracker per app id, each storing its events
 * in the event store (athena.db) on its own thread.
 */
public final class SdkBootstrap {
    /** Told of each global config that athena fetched. */
    public interface ConfigCallback {
        void onConfig(String config);
    }

    /** A value that a SoftCacheEntry keeps softly; nothing reads it, so it declares no member. */
    public static class CachedValue {
    }

    private static final Map<Long, TrackingDispatcher> trackers = new ConcurrentHashMap<>();
    private static volatile Context context;
    private static volatile AthenaEventManager eventManager;
    private static ConfigCallback configCallback;

    private SdkBootstrap() {
    }

    public static void init(Context appContext, String packageName, int appId, boolean debug, boolean trackingEnabled) {
        context = appContext.getApplicationContext();
        AthenaConfig.setDebug(debug);
        AthenaConfig.setTrackingEnabled(trackingEnabled);
        forAppId(appId);
    }

    /** The test scene sends to athena's test hosts. */
    public static void setDebugScene(boolean testScene) {
        AthenaConfig.setTestEnvironment(testScene);
    }

    public static void setVerbose(boolean verbose) {
        AthenaConfig.setDebugLogs(verbose);
        SdkLogger2.init();
    }

    /** The tracker of an app id, made on first use. */
    public static TrackingDispatcher forAppId(long appId) {
        return trackers.computeIfAbsent(appId, id -> new Tracker(context != null ? context
                : AppContextHolder2.getInstance().getContext(), id));
    }

    public static ConfigCallback getConfigCallback() {
        return configCallback;
    }

    public static void setConfigCallback(ConfigCallback callback) {
        configCallback = callback;
    }

    private static synchronized AthenaEventManager eventManager() {
        if (eventManager == null) {
            eventManager = new AthenaEventManager();
        }
        return eventManager;
    }

    /** Stores each tracked event, with its app id as tid, on a thread of its own. */
    static class Tracker extends TrackingDispatcher {
        private final Handler handler;

        Tracker(Context context, long appId) {
            super(context);
            HandlerThread thread = new HandlerThread("Athena-" + appId);
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        @Override
        public void sendMessageDelayed(Message msg, long flushInterval) {
            handler.sendMessageDelayed(msg, flushInterval);
        }

        @Override
        public void post(Runnable runnable) {
            handler.post(runnable);
        }

        @Override
        public void track(String name, TrackData trackData, long appId) {
            long now = System.currentTimeMillis();
            post(() -> {
                try {
                    TrackingEvent event = new TrackingEvent();
                    event.setEventName(name);
                    event.setTid(appId);
                    event.setStartTime(now);
                    event.setEvent(new JSONObject().put("name", name).put("tid", appId).put("data", String.valueOf(trackData)));
                    eventManager().insertEventRecord(event);
                } catch (Exception e) {
                    SdkLogger2.INSTANCE.error(Log.getStackTraceString(e));
                }
            });
        }
    }
}
