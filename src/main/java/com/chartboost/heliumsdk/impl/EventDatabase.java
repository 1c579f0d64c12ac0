/*
 * Lazily created singleton DAO over one SQLite table of AdCacheEntry rows, built on BaseDao and
 * its database helper. insert writes one row inside a transaction and logs the stored JSON, query
 * reads rows back into new AdCacheEntry objects, and updateFlag changes one column of the row with
 * a given id. insert and updateFlag lock on the same instance, so they never overlap, while query
 * takes no lock.
 */
package com.chartboost.heliumsdk.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.connection.StringFog;

public class EventDatabase extends BaseDao<AdCacheEntry> {
    private static EventDatabase instance;
    private static String tableName = StringFog.decrypt("");

    static {
        StringFog.decrypt("");
    }

    private EventDatabase(Context context) {
        super(context);
    }

    /**
     * The Context given on the first call builds the single instance; contexts passed on later
     * calls are ignored.
     */
    static EventDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    instance = new EventDatabase(context);
                }
            }
        }
        return instance;
    }

    @Override
    public final String getTableName() {
        return tableName;
    }

    // Returns the new row id, -1 for a null entry or -2 when the insert fails.
    public final synchronized long insert(AdCacheEntry adCacheEntry) {
        if (adCacheEntry == null) {
            return -1L;
        }
        SQLiteDatabase writableDatabase = null;
        try {
            writableDatabase = this.database.getWritableDatabase();
            writableDatabase.beginTransaction();
            // The row stores the entry's code, JSON string, retry count and the current wall-clock
            // time in milliseconds.
            ContentValues contentValues = new ContentValues();
            contentValues.put(StringFog.decrypt(""), Integer.valueOf(adCacheEntry.getCode()));
            contentValues.put(StringFog.decrypt(""), adCacheEntry.getJsonString());
            contentValues.put(StringFog.decrypt(""), Integer.valueOf(adCacheEntry.getRetryCount()));
            contentValues.put(StringFog.decrypt(""), Long.valueOf(System.currentTimeMillis()));
            // SQLiteDatabase.insert reports its own failure as -1 rather than throwing, so -1 can
            // come back from here as well as from a null entry.
            long insert = writableDatabase.insert(tableName, null, contentValues);
            // The actual commit happens in the finally block; once this call is made,
            // endTransaction commits instead of rolling back.
            writableDatabase.setTransactionSuccessful();
            // JSON at or above Logger7.maxLength characters goes through logLong, while shorter
            // JSON is logged in a single call.
            if (adCacheEntry.getJsonString().length() >= Logger7.maxLength) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringFog.decrypt(""));
                sb.append(adCacheEntry.getJsonString());
                Logger7.logLong(SdkManager2.placeholder, sb);
            } else {
                Logger7.log(SdkManager2.placeholder, StringFog.decrypt("") + adCacheEntry.getJsonString());
            }
            return insert;
        } catch (Exception e) {
            Logger7.logError(SdkManager2.placeholder, StringFog.decrypt(""), e);
            return -2L;
        } finally {
            // endTransaction runs only while a transaction is still open, and any exception from
            // it is swallowed so the return value already chosen stands.
            if (writableDatabase != null && writableDatabase.inTransaction()) {
                try {
                    writableDatabase.endTransaction();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final List<AdCacheEntry> query(String selection, String[] selectionArgs, String orderBy, int limit) {
        ArrayList<AdCacheEntry> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A limit of zero or below means no limit and uses query2; a positive limit such as 20
            // is passed as the string "20".
            if (limit > 0) {
                cursor = this.database.queryWithLimit(tableName, selection, selectionArgs, orderBy, String.valueOf(limit));
            } else {
                cursor = this.database.query2(tableName, selection, selectionArgs, orderBy);
            }
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    AdCacheEntry adCacheEntry = new AdCacheEntry();
                    adCacheEntry.setExpiry(cursor.getLong(cursor.getColumnIndex(StringFog.decrypt(""))));
                    adCacheEntry.setCode(cursor.getInt(cursor.getColumnIndex(StringFog.decrypt(""))));
                    adCacheEntry.setJsonString(cursor.getString(cursor.getColumnIndex(StringFog.decrypt(""))));
                    adCacheEntry.setRetryCount(cursor.getInt(cursor.getColumnIndex(StringFog.decrypt(""))));
                    adCacheEntry.setTimestamp(cursor.getLong(cursor.getColumnIndex(StringFog.decrypt(""))));
                    arrayList.add(adCacheEntry);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // On failure the rows read so far are still returned, and the error is logged only
            // when Logger7 is enabled.
            if (Logger7.isEnabled()) {
                Logger7.error(StringFog.decrypt(""), e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Synchronizing on this shares the lock of the synchronized insert; the id is passed as its
     * decimal string, and the result is true when at least one row changed.
     */
    final boolean updateFlag(long id, int flag) {
        int updated;
        synchronized (this) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(StringFog.decrypt(""), Integer.valueOf(flag));
            updated = this.database.update(tableName, contentValues, StringFog.decrypt(""), new String[]{String.valueOf(id)});
        }
        return updated > 0;
    }
}
