/*
 * Receives batches of cache entries as they are added or removed.
 */
package com.chartboost.heliumsdk.impl;

import java.util.List;

public interface BatchCallback {
    void onItemsAdded(List<AdCacheEntry> entries);

    void onItemsRemoved(List<AdCacheEntry> entries);
}
