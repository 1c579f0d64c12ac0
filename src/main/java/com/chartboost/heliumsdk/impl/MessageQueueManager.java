/*
 * Holds ad cache entries in three in-memory queues, mirrored in an EventDatabase where each
 * entry's getExpiry() value serves as its database id. The queue is chosen by the entry's code
 * value: 2 for bannerItems, 3 for rewardedItems, and pendingItems for 0 and, on insert or load,
 * for any other code. A single shared instance comes from getInstance. addItem writes to both the
 * database and a queue, and the remove methods delete from both. Once removeItem leaves all three
 * queues empty, loadItems refills them from the database. getItems copies entries without removing
 * them.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

public class MessageQueueManager {
    private static MessageQueueManager instance;
    private EventDatabase database;
    private Vector<AdCacheEntry> pendingItems;
    private Vector<AdCacheEntry> rewardedItems;
    private Vector<AdCacheEntry> bannerItems;
    private boolean loadOnInit;

    private void loadItems() {
        List<AdCacheEntry> entryList;

        // Reloads only when all three queues are empty, so a refill never duplicates queued
        // entries. After a removal empties the last queue, up to 1000 stored rows are read back.
        if (!this.loadOnInit || this.pendingItems.size() + this.rewardedItems.size() + this.bannerItems.size() > 0) {
            return;
        }
        if (this.loadOnInit) {
            entryList = this.database.queryLimited(1000);
        }else {
            entryList = null;
        }
        if (entryList != null) {
            for (AdCacheEntry entry : entryList) {
                // A null row ends the load, and any later rows stay unqueued.
                if (entry == null) return;
                Vector<AdCacheEntry> queue;
                if (entry.getCodeValue() == 3) {
                    queue = rewardedItems;
                } else if (entry.getCodeValue() == 2) {
                    queue = bannerItems;
                }else {
                    queue = pendingItems;
                }
                queue.add(entry);
            }
        }
    }

    /**
     * Double-checked creation: the context and loadOnInit of the first call win, and the arguments
     * of later calls are ignored.
     */
    public static MessageQueueManager getInstance(Context context, boolean loadOnInit) {
        if (instance == null) {
            synchronized (MessageQueueManager.class) {
                if (instance == null) {
                    instance = new MessageQueueManager(context, loadOnInit);
                }
            }
        }
        return instance;
    }

    private boolean recordRetry(AdCacheEntry entry) {
        if (entry != null) {
            // The count is raised in memory before the database write, so it stays raised even
            // when updateFlag reports failure.
            entry.setRetryCount(entry.getRetryCount() + 1);
            return this.database.updateFlag(entry.getExpiry(), entry.getRetryCount());
        }
        return false;
    }

    public final void removeAll(List<AdCacheEntry> list) {
        if (list == null || list.size() == 0) return;
        for (AdCacheEntry entry : list) {
            removeItem(entry);
        }
    }

    /**
     * Unknown types, such as 1, report 0 rather than counting pendingItems the way addItem would
     * file them.
     */
    public final int size(int mediationType) {
        Vector<AdCacheEntry> queue;
        if (2 == mediationType) {
            queue = this.bannerItems;
        } else if (3 == mediationType) {
            queue = this.rewardedItems;
        } else if (mediationType != 0) {
            return 0;
        }else {
            queue = this.pendingItems;
        }
        return queue.size();
    }

    public final void removeById(long id) {
        for (AdCacheEntry entry : this.pendingItems) {
            if (entry != null && id == entry.getExpiry()) {
                removeItem(entry);
                // Returning right after removeItem matters, because removeItem changes the vector
                // being iterated. Continuing the loop would fail with
                // ConcurrentModificationException.
                return;
            }
        }
        for (AdCacheEntry entry : this.rewardedItems) {
            if (entry != null && id == entry.getExpiry()) {
                removeItem(entry);
                return;
            }
        }
        for (AdCacheEntry entry : this.bannerItems) {
            if (entry != null && id == entry.getExpiry()) {
                removeItem(entry);
                return;
            }
        }

    }

    public final AdCacheEntry addItem(int opcode, JSONObject json) {
        if (json == null) {
            return null;
        }
        // The entry is queued before the insert result is checked. With a negative id it stays
        // queued without an id set, and the caller receives null.
        final AdCacheEntry entry = new AdCacheEntry(opcode, json);
        final long recordId = this.database.insert(entry);
        Vector<AdCacheEntry> queue;
        if (2 == opcode) {
            queue = this.bannerItems;
        } else if (3 == opcode) {
            queue = this.rewardedItems;
        } else {
            queue = this.pendingItems;
        }
        queue.add(entry);
        if (recordId >= 0L) {
            entry.setExpiry(recordId);
            return entry;
        }
        return null;
    }

    public final void removeByIds(long[] array) {
        if (array == null || array.length == 0) return;
        // For every id, the first matching entry is removed.
        nextId:
        for (long l : array) {
            for (AdCacheEntry entry : this.pendingItems) {
                if (entry != null && l == entry.getExpiry()) {
                    removeItem(entry);
                    // Jumping to the next id leaves the loop whose vector was just changed and
                    // removes at most one entry per id. For example, ids {7, 7} remove two entries
                    // with id 7 if two exist.
                    continue nextId;
                }
            }
            for (AdCacheEntry entry : this.rewardedItems) {
                if (entry != null && l == entry.getExpiry()) {
                    removeItem(entry);
                    continue nextId;
                }
            }
            for (AdCacheEntry entry : this.bannerItems) {
                if (entry != null && l == entry.getExpiry()) {
                    removeItem(entry);
                    continue nextId;
                }
            }
        }
    }

    /**
     * Returns a new Vector with the first amount entries of the chosen queue, in queue order. With
     * five banner entries, amount 3 gives the first three and amount 8 gives all five. A negative
     * amount, an empty queue or an opcode other than 0, 2 and 3 gives an empty vector.
     */
    public final Vector<AdCacheEntry> getItems(int opcode, int amount) {
        final Vector<AdCacheEntry> vector = new Vector<>();
        if (amount < 0) {
            return vector;
        }
        if (2 == opcode) {
            List<AdCacheEntry> list;

            if (this.bannerItems.size() > amount) {
                list = this.bannerItems.subList(0, amount);
            } else {
                if (this.bannerItems.size() <= 0) {
                    return vector;
                }
                list = this.bannerItems;
            }
            vector.addAll(list);
        } else if (3 == opcode) {
            List<AdCacheEntry> list;
            if (this.rewardedItems.size() > amount) {
                list = this.rewardedItems.subList(0, amount);
            } else {
                if (this.rewardedItems.size() <= 0) {
                    return vector;
                }
                list = this.rewardedItems;
            }
            vector.addAll(list);
        }else if (opcode == 0) {
            List<AdCacheEntry> list;
            if (this.pendingItems.size() > amount) {
                list = this.pendingItems.subList(0, amount);
            } else {
                if (this.pendingItems.size() <= 0) {
                    return vector;
                }
                list = this.pendingItems;
            }
            vector.addAll(list);
        }
        return vector;
    }

    private MessageQueueManager(Context context, boolean loadOnInit) {
        this.pendingItems = new Vector<>();
        this.rewardedItems = new Vector<>();
        this.bannerItems = new Vector<>();
        this.database = EventDatabase.getInstance(context);
        this.loadOnInit = loadOnInit;
        loadItems();
    }
    public final void removeItem(AdCacheEntry entry) {
        Vector<AdCacheEntry> queue;
        if (entry == null) {
            return;
        }
        // Only code 0 maps to pendingItems here. For codes other than 0, 2 and 3 no queue is
        // touched, but the database row is still deleted.
        if (entry.getCodeValue() == 0) {
            queue = this.pendingItems;
        } else if (entry.getCodeValue() == 3) {
            queue = this.rewardedItems;
        } else if (entry.getCodeValue() == 2) {
            queue = this.bannerItems;
        } else {
            queue = null;
        }
        if (queue != null) {
            queue.remove(entry);
        }
        this.database.deleteById(entry.getExpiry());
        // Runs after the delete, so the removed row cannot come back if this removal emptied the
        // queues.
        loadItems();
    }

    /**
     * Only raises retry counts; the entries stay queued until a remove method is called.
     */
    public final void retryAll(List<AdCacheEntry> list) {
        for (AdCacheEntry entry : list) {
            recordRetry(entry);
        }
    }
}
