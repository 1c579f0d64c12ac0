/*
 * Serves per-seat configs from a local SQLite table and refills the table from the server when a
 * seat is missing or a refresh is asked. getConfig reads the row, runs the blocking fetch on the
 * caller's thread, reads again, then posts the result to the main thread. One successful fetch
 * upserts a row for every seat the server returns.
 */
package com.chartboost.heliumsdk.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cloud.hisavana.sdk.data.bean.response.ConfigCodeSeatDTO;
import com.cloud.hisavana.sdk.data.bean.response.ConfigResponseBody;
import com.cloud.sdk.commonutil.gsonutil.GsonUtil;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The code seats' configs, kept in {@link AdDatabaseHelper}'s config table. A seat not yet there
 * (or a refresh) fetches all configs from the server's config path first, on the calling (background)
 * thread; the answer, null when the seat has none, is handed to the callback on the main thread.
 */
public class CodeSeatConfigManager {
    private static volatile CodeSeatConfigManager instance;
    /**
     * A single OkHttpClient is shared by all fetches, so the calls reuse its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public interface ConfigCallback {
        void onConfig(ConfigCodeSeatDTO config);
    }

    public static CodeSeatConfigManager getInstance() {
        // Double-checked locking: the volatile field makes the constructed instance visible to
        // other threads once it is published.
        if (instance == null) {
            synchronized (CodeSeatConfigManager.class) {
                if (instance == null) {
                    instance = new CodeSeatConfigManager();
                }
            }
        }
        return instance;
    }

    public void getConfig(String codeSeatId, boolean refresh, ConfigCallback callback) {
        // With refresh true the stored row is ignored and a fetch always runs before the read.
        ConfigCodeSeatDTO config = refresh ? null : read(codeSeatId);
        if (config == null) {
            fetch();
            // A failed fetch leaves the table as it was, so this read may still find an older row
            // or give null.
            config = read(codeSeatId);
        }
        // The value is copied into an effectively final local so that the lambda can capture it.
        ConfigCodeSeatDTO result = config;
        ThreadUtils.runOnMainThread(() -> callback.onConfig(result));
    }

    private ConfigCodeSeatDTO read(String codeSeatId) {
        SQLiteDatabase db = AdDatabaseHelper.forAppContext().getReadableDatabase();
        try (Cursor cursor = db.query(AdDatabaseHelper.CLOUD_LIST, new String[]{"code_seat_bean"}, "codeSeatId = ?",
                new String[]{String.valueOf(codeSeatId)}, null, null, null)) {
            // Only the cursor's first row is parsed, and no row gives null.
            return cursor.moveToFirst() ? GsonUtil.fromJson(cursor.getString(0), ConfigCodeSeatDTO.class) : null;
        }
    }

    private void fetch() {
        try {
            Request request = new Request.Builder().url(ServerUrls.getHost() + ServerUrls.getConfigPath())
                    .post(RequestBody.create(AdRequestBuilder.buildConfigRequest(), MediaType.get("application/json; charset=utf-8")))
                    .build();
            try (Response response = client.newCall(request).execute()) {
                ConfigResponseBody body = GsonUtil.fromJson(response.body().string(), ConfigResponseBody.class);
                // A missing code, a non-zero code or missing data all count as no configs, and the
                // table is left untouched.
                if (body == null || body.getCode() == null || body.getCode() != 0 || body.getData() == null) {
                    DefaultTagHolder.getInstance().e("ssp", "config response without configs");
                    return;
                }
                SQLiteDatabase db = AdDatabaseHelper.forAppContext().getWritableDatabase();
                for (ConfigCodeSeatDTO seat : body.getData()) {
                    ContentValues values = new ContentValues();
                    values.put("codeSeatId", seat.getCodeSeatId());
                    values.put("code_seat_bean", GsonUtil.r4Kc(seat));
                    // CONFLICT_REPLACE replaces a conflicting row instead of failing the insert.
                    db.insertWithOnConflict(AdDatabaseHelper.CLOUD_LIST, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
        } catch (Exception e) {
            // Network, parse and database errors are all logged here and swallowed, and getConfig
            // then reads the table as it stands.
            DefaultTagHolder.getInstance().e("ssp", "config fetch failed: " + e);
        }
    }
}
