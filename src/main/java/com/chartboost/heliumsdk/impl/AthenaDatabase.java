/*
 * Each table operation runs through write, which refuses all work once the helper is marked
 * released. Otherwise write opens the writable database and runs the work in one transaction that
 * commits only if the work returns without throwing. Runtime failures, including the
 * throw-on-conflict insert and replace calls, become DatabaseException, and the whole batch rolls
 * back. Reads take the same transactional path. Methods with callbacks collect results inside the
 * transaction and invoke the callback only after it has ended.
 */
package com.chartboost.heliumsdk.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.transsion.athena.data.AppIdData;
import com.transsion.ga.DatabaseException;

import java.util.ArrayList;
import java.util.List;

/**
 * Athena's SQLite store: app ids with their configs, events, and placements' tid configs. Every
 * failure comes out as a DatabaseException.
 */
public class AthenaDatabase extends SQLiteOpenHelper {

    /**
     * Methods take a TableName rather than a string, so table names come only from these three
     * constants, which match the tables onCreate creates.
     */
    public enum TableName {
        APPID_CONFIG("appid_config"), EVENTS("events"), TID_CONFIG("tid_config");

        final String table;

        TableName(String table) {
            this.table = table;
        }
    }

    /**
     * The unit of database work that write runs inside its transaction; its result becomes write's
     * return value.
     */
    private interface Work<T> {
        T run(SQLiteDatabase db);
    }

    /**
     * Volatile, so a release set on one thread is seen by write on another. While true, every
     * write throws before touching the database.
     */
    private volatile boolean released;

    public AthenaDatabase(Context context, String name) {
        // Schema version 1; a null cursor factory means the default cursors are used.
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // appid is the primary key, so a replace on an existing appid swaps the row. has_cache
        // holds 0 or 1.
        db.execSQL("CREATE TABLE appid_config (appid INTEGER PRIMARY KEY, config TEXT, has_cache INTEGER DEFAULT 0)");
        // The AUTOINCREMENT id gives insertion order, which queryEvents and queryEventBatch sort
        // by. A null trace_id marks an event not yet claimed by an upload.
        db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, tid INTEGER DEFAULT 0, name TEXT,"
                + " event TEXT, start_time INTEGER DEFAULT 0, end_time INTEGER DEFAULT 0, status INTEGER DEFAULT 0,"
                + " repeated INTEGER DEFAULT 0, trace_id TEXT)");
        // tid is a TEXT primary key, so saveTid keeps one row per placement id.
        db.execSQL("CREATE TABLE tid_config (tid TEXT PRIMARY KEY, timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private <T> T write(Work<T> work) throws DatabaseException {
        // The released check comes before getWritableDatabase, so a released helper never reopens
        // the database.
        if (released) {
            throw new DatabaseException(new IllegalStateException("database released"));
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {
                T result = work.run(db);
                // endTransaction in the finally block commits only if this line was reached. An
                // exception from the work skips it, so the transaction rolls back.
                db.setTransactionSuccessful();
                return result;
            } finally {
                db.endTransaction();
            }
        } catch (RuntimeException e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * has_cache is not set here. An insert, or a replace (which deletes and reinserts the row),
     * therefore leaves it at the column default 0.
     */
    private static ContentValues appIdValues(int appId, String config) {
        ContentValues values = new ContentValues();
        values.put("appid", appId);
        values.put("config", config);
        return values;
    }

    public void insertAppIds(TableName table, List<AppIdData> list, int length) throws DatabaseException {
        write(db -> {
            // Inserts only the first min(length, size) items. For example, length 5 with 3 items
            // inserts 3; a length of 0 or less inserts none. A duplicate appid throws and rolls
            // back the whole batch.
            for (int i = 0; i < Math.min(length, list.size()); i++) {
                db.insertOrThrow(table.table, null, appIdValues(list.get(i).getAppId(), list.get(i).getConfig()));
            }
            return null;
        });
    }

    public void replaceAppIds(TableName table, List<AppIdData> list) throws DatabaseException {
        write(db -> {
            // Clearing and refilling share one transaction, so a failed insert rolls back the
            // delete too and the old rows remain.
            db.delete(table.table, null, null);
            for (AppIdData data : list) {
                db.insertOrThrow(table.table, null, appIdValues(data.getAppId(), data.getConfig()));
            }
            return null;
        });
    }

    public void saveAppId(TableName table, AppIdData data) throws DatabaseException {
        // Replaces any row with the same appid, which also resets its has_cache to 0.
        write(db -> db.replaceOrThrow(table.table, null, appIdValues(data.getAppId(), data.getConfig())));
    }

    public List<AppIdData> getAppIds(TableName table) throws DatabaseException {
        return write(db -> {
            List<AppIdData> list = new ArrayList<>();
            // Rows come out in ascending appid order. The cursor closes before the transaction
            // ends.
            try (Cursor c = db.query(table.table, new String[]{"appid", "config"}, null, null, null, null, "appid")) {
                while (c.moveToNext()) {
                    list.add(new AppIdData(c.getInt(0), c.getString(1)));
                }
            }
            return list;
        });
    }

    public void saveConfig(TableName table, PlaybackResult result, boolean hasCache) throws DatabaseException {
        ContentValues values = appIdValues(result.getAppId(), result.getConfig());
        values.put("has_cache", hasCache ? 1 : 0);
        write(db -> db.replaceOrThrow(table.table, null, values));
    }

    public void queryConfigs(ValueCallback<SparseArray<PlaybackResult>> callback) throws DatabaseException {
        SparseArray<PlaybackResult> configs = write(db -> {
            SparseArray<PlaybackResult> array = new SparseArray<>();
            try (Cursor c = db.query(TableName.APPID_CONFIG.table, new String[]{"appid", "config", "has_cache"},
                    null, null, null, null, null)) {
                while (c.moveToNext()) {
                    // Keyed by appid. has_cache counts as true only when it holds exactly 1.
                    array.put(c.getInt(0), new PlaybackResult(c.getInt(0), c.getString(1), c.getInt(2) == 1));
                }
            }
            return array;
        });
        callback.accept(configs);
    }

    /**
     * Only event and start_time are set. tid and status default to 0 and trace_id stays null, so
     * the row counts as unclaimed for queryEvents.
     */
    public void insertEvent(TableName table, String event, long startTime) throws DatabaseException {
        ContentValues values = new ContentValues();
        values.put("event", event);
        values.put("start_time", startTime);
        write(db -> db.insertOrThrow(table.table, null, values));
    }

    private static ContentValues eventValues(TrackingEvent event, int isRepeated) {
        ContentValues values = new ContentValues();
        values.put("tid", event.getTid());
        values.put("name", event.getEventName());
        // A null event object is stored as SQL NULL rather than the text null. trace_id is left
        // null, so new rows start unclaimed.
        values.put("event", event.getEvent() == null ? null : event.getEvent().toString());
        values.put("start_time", event.getStartTime());
        values.put("end_time", event.getEndTime());
        values.put("status", event.getStatus());
        values.put("repeated", isRepeated);
        return values;
    }

    public int insertEventRecord(TableName table, TrackingEvent event, int isRepeated) throws DatabaseException {
        // Returns the new row id cast to int. insertOrThrow throws instead of returning -1, so a
        // failure surfaces as DatabaseException.
        return write(db -> (int) db.insertOrThrow(table.table, null, eventValues(event, isRepeated)));
    }

    /** Stores the events in one transaction and hands on how many each tid got. */
    public int insertEventBatch(TableName table, ArrayList<TrackingEvent> events,
                                ValueCallback<LongSparseArray<Integer>> callback) throws DatabaseException {
        // Filled inside the transaction but handed to the callback only after commit. If any
        // insert fails, write throws and the callback is never called.
        LongSparseArray<Integer> counts = new LongSparseArray<>();
        int inserted = write(db -> {
            int n = 0;
            for (TrackingEvent event : events) {
                // Status 1 or 2 stores repeated as 1; any other status, say 3, stores 0.
                int repeated = event.getStatus() == 1 || event.getStatus() == 2 ? 1 : 0;
                db.insertOrThrow(table.table, null, eventValues(event, repeated));
                // For example, the first event with tid 7 stores 1 under key 7, and the second
                // raises it to 2.
                counts.put(event.getTid(), counts.get(event.getTid(), 0) + 1);
                n++;
            }
            return n;
        });
        callback.accept(counts);
        return inserted;
    }

    /** Hands on the oldest events not yet claimed by an upload, at most count; answers how many. */
    public int queryEvents(TableName table, int count, ValueCallback<String> callback) throws DatabaseException {
        List<String> events = write(db -> {
            List<String> list = new ArrayList<>();
            // Oldest first by id, limited to count rows. In SQLite a LIMIT of 0 returns none and a
            // negative LIMIT means no bound.
            try (Cursor c = db.query(table.table, new String[]{"event"}, "trace_id IS NULL", null, null, null,
                    "id", String.valueOf(count))) {
                while (c.moveToNext()) {
                    list.add(c.getString(0));
                }
            }
            return list;
        });
        // One callback call per event text, in id order, after the transaction has ended.
        for (String event : events) {
            callback.accept(event);
        }
        return events.size();
    }

    public int queryEventCount(TableName table, long startTime, long endTime, String eventName) throws DatabaseException {
        return write(db -> {
            // Both ends are inclusive. With startTime 100 and endTime 200, events starting at
            // exactly 100 or 200 are counted.
            try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table.table
                            + " WHERE name = ? AND start_time >= ? AND start_time <= ?",
                    new String[]{eventName, String.valueOf(startTime), String.valueOf(endTime)})) {
                return c.moveToFirst() ? c.getInt(0) : 0;
            }
        });
    }

    /**
     * A page of the events started between startTime and created: count events after the first
     * offset ones. The session id is the trace id they were claimed under, or null for unclaimed.
     */
    public EventBatch queryEventBatch(TableName table, long startTime, long created, String sessionId, int count,
                                      int offset) throws DatabaseException {
        return write(db -> {
            EventBatch batch = new EventBatch();
            // The bound arguments must match the placeholders. A null session adds no third ? and
            // no third argument.
            String where = "start_time >= ? AND start_time <= ? AND " + (sessionId == null ? "trace_id IS NULL" : "trace_id = ?");
            String[] args = sessionId == null
                    ? new String[]{String.valueOf(startTime), String.valueOf(created)}
                    : new String[]{String.valueOf(startTime), String.valueOf(created), sessionId};
            // SQLite's offset,count LIMIT form. For example, offset 20 and count 10 returns the
            // 21st to 30th matching rows in id order.
            try (Cursor c = db.query(table.table, new String[]{"id", "event"}, where, args, null, null, "id",
                    offset + "," + count)) {
                while (c.moveToNext()) {
                    batch.add(c.getLong(0), c.getString(1));
                }
            }
            return batch;
        });
    }

    public void deleteEventsById(TableName table, int id) throws DatabaseException {
        // id is the primary key, so at most one row is deleted; an unknown id deletes nothing.
        write(db -> db.delete(table.table, "id = ?", new String[]{String.valueOf(id)}));
    }

    /** Claims the unclaimed events of the app ids for an upload under the trace id. */
    public void updateEventStatus(TableName table, List<AppIdData> list, String traceId) throws DatabaseException {
        // Built once and reused for every app id's update.
        ContentValues values = new ContentValues();
        values.put("trace_id", traceId);
        write(db -> {
            for (AppIdData data : list) {
                // Only rows still unclaimed get the trace id. Events already claimed under another
                // trace id keep it. Each app id is matched against the tid column.
                db.update(table.table, values, "tid = ? AND trace_id IS NULL", new String[]{String.valueOf(data.getAppId())});
            }
            return null;
        });
    }

    /** For each app id, how many of its events started by fileModified were claimed under fileName. */
    public void queryEventsByIds(TableName table, List<AppIdData> list, long fileModified, String fileName,
                                 ValueCallback<SparseArray<EventRecord>> callback) throws DatabaseException {
        SparseArray<EventRecord> records = write(db -> {
            SparseArray<EventRecord> array = new SparseArray<>();
            for (AppIdData data : list) {
                // One COUNT query per app id, with start_time up to fileModified inclusive. Every
                // app id in the list gets an entry, 0 when nothing matches. A repeated app id
                // overwrites its earlier entry.
                try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table.table
                                + " WHERE tid = ? AND trace_id = ? AND start_time <= ?",
                        new String[]{String.valueOf(data.getAppId()), fileName, String.valueOf(fileModified)})) {
                    array.put(data.getAppId(), new EventRecord(data.getAppId(), c.moveToFirst() ? c.getInt(0) : 0));
                }
            }
            return array;
        });
        callback.accept(records);
    }

    /** Deletes the uploaded events by id and hands on the text of each one deleted. */
    public void cleanupEvents(TableName table, List<Long> uploadIds, ValueCallback<String> callback) throws DatabaseException {
        List<String> deleted = write(db -> {
            List<String> list = new ArrayList<>();
            for (Long id : uploadIds) {
                String[] args = {String.valueOf(id)};
                // Reads each row's text before deleting it so the callback can receive what was
                // removed. An unknown id adds nothing, and its delete does nothing.
                try (Cursor c = db.query(table.table, new String[]{"event"}, "id = ?", args, null, null, null)) {
                    if (c.moveToFirst()) {
                        list.add(c.getString(0));
                    }
                }
                db.delete(table.table, "id = ?", args);
            }
            return list;
        });
        for (String event : deleted) {
            callback.accept(event);
        }
    }

    public void saveTid(TableName table, PlacementPolicy policy) throws DatabaseException {
        ContentValues values = new ContentValues();
        // The tid column is TEXT, so the placement id is stored as text.
        values.put("tid", policy.getPlacementId());
        values.put("timestamp", policy.getTimestamp());
        write(db -> db.replaceOrThrow(table.table, null, values));
    }

    public void closeDatabase() {
        // Does not set released. A later write opens the database again through
        // getWritableDatabase.
        close();
    }

    public void setReleased(boolean released) {
        // Setting false lets writes run again after a release.
        this.released = released;
    }
}
