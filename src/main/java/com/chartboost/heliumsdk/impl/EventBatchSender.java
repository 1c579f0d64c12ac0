/*
 * Load task that stores JSON events in data-source group 2 and builds batches for listeners from
 * group 2, topped up from group 0. It records a timestamp in preferences whenever entries are
 * removed, and it computes a retry delay from group 2's size, the cache's active count and a
 * stored time.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

import java.util.List;

import okhttp3.internal.connection.StringFog;

import org.json.JSONObject;

final class EventBatchSender extends BaseLoadTask {

  EventBatchSender(Context context, AdScheduler adScheduler) {
    super(context, adScheduler);
  }

  final int getLimit() {
    return getDataSource().size(2);
  }

  @Override
  public final void onItemsRemoved(List<AdCacheEntry> entries) {
    super.onItemsRemoved(entries);
    settings.getPreferences().putLong(StringFog.decrypt(""), System.currentTimeMillis());
  }

  final void store(JSONObject data) {
    getDataSource().addItem(2, data);
  }

  /**
   * Returns false without notifying while not loading or while a request is pending; otherwise it
   * notifies with up to getTotalCount items and returns true.
   */
  public final boolean loadPending() {
    if (!loading) {
      return false;
    }
    if (pending) {
      return false;
    }

    MetricsSnapshot cache = getCache();
    MessageQueueManager messageQueueManager = getDataSource();

    int capacity = cache.getTotalCount();
    List objects = messageQueueManager.getItems(2, capacity);
    // Example: with a capacity of 10 and 4 items in group 2, up to 6 more items are taken from
    // group 0.
    if (objects.size() < capacity) {
      objects.addAll(messageQueueManager.getItems(0, capacity - objects.size()));
    }

    notifyListeners(objects);

    return true;
  }

  /**
   * Returns -1 when group 2 has no items, and 5000 ms while its size exceeds the active count.
   * Otherwise it returns 0 only if more than getElapsedMillis has passed since the stored time,
   * and -1 if not.
   */
  final long getRetryDelay() {
      int T = getLimit();
      if (T <= 0){
        return -1;
      }

      MetricsSnapshot cache = getCache();
      int F = cache.getActiveCount();
      long jitter = cache.getElapsedMillis();
      if (F >= T) {
          long time = System.currentTimeMillis();
          long timeLastCacheFetch = settings.getPreferences().getLong(StringFog.decrypt(""), 0L);
          // A missing stamp is seeded with the current time, so with non-negative elapsed millis
          // the first check returns -1.
          if (timeLastCacheFetch == 0L) {
              settings.getPreferences().putLong(StringFog.decrypt(""), time);
              timeLastCacheFetch = time;
          }

          // Taking the absolute value means a stored time later than now still counts as elapsed
          // distance.
          if (Math.abs(time - timeLastCacheFetch) > jitter) {
              return 0L;
          }

          return -1L;
      } else {
          return 5000L;
      }
  }

}
