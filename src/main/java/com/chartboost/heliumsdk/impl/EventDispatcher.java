/*
 * Sends request lifecycle callbacks to an ordered list of handlers: dispatchBegin calls onStart,
 * dispatchEnd calls onStop, and dispatchResponse calls onError when the response JSON has a
 * nonzero code and a non-empty message. Handlers waiting in the static pending list are taken in
 * by the next instance constructed and placed after the built-in payload builder.
 */
package com.chartboost.heliumsdk.impl;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.connection.StringFog;

import org.json.JSONObject;

/**
 * Dispatches events to all registered handlers
 */
public final class EventDispatcher {
    private List<BaseEventHandler> listeners = new ArrayList<>();
    /**
     * Shared across instances; each constructor moves its contents into its own list and empties
     * it, so each queued handler reaches only one dispatcher.
     */
    private static List<BaseEventHandler> pendingListeners = new ArrayList<>();

    public EventDispatcher(AdSessionProvider adView) {
        // Put automatic build handler into the first place of list
        addListener(new EventPayloadBuilder(adView));

        listeners.addAll(pendingListeners);
        pendingListeners.clear();
    }

    public final void addListener(BaseEventHandler listener) {
        if (listener != null) {
            // Null and duplicate handlers, compared by equals, are ignored, so an added handler is
            // notified once per event.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public final void dispatchBegin(EventBuilder eventBuilder) {
        eventBuilder.getId();
        eventBuilder.getName();

        for (BaseEventHandler listener : listeners) {
            listener.onStart(eventBuilder);
        }
    }

    public final void dispatchResponse(AdCacheEntry requestEntity) {
        JSONObject jsonObject = requestEntity.getJson();
        if (jsonObject == null) {
            // Consider response is correct
            return;
        }

        int code = jsonObject.optInt(StringFog.decrypt(""), 0);
        String msg = jsonObject.optString(StringFog.decrypt(""), "");

        if (code != 0 && !TextUtils.isEmpty(msg)) {
            for (BaseEventHandler listener : listeners) {
                listener.onError(requestEntity);
            }
        }
    }

    public final void dispatchEnd(EventBuilder eventBuilder) {
        eventBuilder.getId();
        eventBuilder.getName();

        for (BaseEventHandler listener : listeners) {
            listener.onStop(eventBuilder);
        }
    }
}
