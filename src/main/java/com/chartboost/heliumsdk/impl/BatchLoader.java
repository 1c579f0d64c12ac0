package com.chartboost.heliumsdk.impl;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/** Batch sender of the urgent events (queue 3): they go out as soon as there are any. */
final class BatchLoader extends BaseLoadTask {
    BatchLoader(Context context, AdScheduler adScheduler) {
        super(context, adScheduler);
    }

    final void saveConfig(JSONObject json) {
        getDataSource().addItem(3, json);
    }

    /** -1 when nothing is queued, else 0. */
    final long getRetryDelay() {
        return getDataSource().size(3) > 0 ? 0L : -1L;
    }

    /** Sends one batch while loading and nothing is pending; true when it did. */
    final boolean handleTimer() {
        if (!loading || pending) {
            return false;
        }
        List<AdCacheEntry> items = getDataSource().getItems(3, getCache().getTotalCount());
        if (items.isEmpty()) {
            loading = false;
            return false;
        }
        pending = true;
        notifyListeners(items);
        return true;
    }
}
