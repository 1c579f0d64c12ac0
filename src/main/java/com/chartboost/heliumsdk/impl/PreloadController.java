/*
 * Serves cached JSON responses stored in bucket 0 of the data source and picks a retry delay from
 * the cache's metrics.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

final class PreloadController extends BaseLoadTask {
    PreloadController(Context context, AdScheduler adScheduler) {
        super(context, adScheduler);
    }

    final int getCachedCount() {
        return getDataSource().size(0);
    }

    final void storeResponse(JSONObject jSONObject) {
        getDataSource().addItem(0, jSONObject);
    }

    public final boolean loadCachedList() {
        // Runs only while loading is set and no delivery is pending; once a delivery sets pending,
        // later calls return false while it stays set.
        if (!this.loading) {
            return false;
        }
        if (this.pending) {
            return false;
        }
        MetricsSnapshot cache = getCache();
        MessageQueueManager dataSource = getDataSource();
        int totalCount = cache.getTotalCount();
        List items = dataSource.getItems(0, totalCount);
        if (items.size() == 0) {
            this.loading = false;
            return false;
        }
        // Tops up from bucket 3: with totalCount 10 and 4 items from bucket 0, up to 6 more are
        // requested.
        if (items.size() < totalCount) {
            items.addAll(dataSource.getItems(3, totalCount - items.size()));
        }
        this.pending = true;
        notifyListeners(items);
        return true;
    }

    public final long getRetryDelay() {
        int cachedCount = getCachedCount();
        if (cachedCount <= 0) {
            return -1;
        }
        MetricsSnapshot cache = getCache();
        long durationNanos;
        if (NetworkUtils2.isWifiConnected(this.context)) {
            durationNanos = getCache().getTotalBytes();
        } else {
            durationNanos = cache.getDurationNanos();
        }
        // Example: 3 cached items and 2 errors give 5000; with 3 or more errors the
        // Wi-Fi-dependent value is returned, and no cached items gives -1.
        if (cache.getErrorCount() < cachedCount) {
            return 5000;
        }
        return durationNanos;
    }
}
