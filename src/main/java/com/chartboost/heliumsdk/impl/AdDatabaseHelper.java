/*
 * Defines the SQLite schema for two ad tables and hands out a shared helper. The cloudList table
 * is keyed by codeSeatId and holds a bean as text. The adList table holds rows with an
 * auto-incremented id, creative id, codeSeatId, file path, price and bean text. SQLiteOpenHelper
 * calls onCreate when it first creates the database file, and onUpgrade when the stored version is
 * below VERSION. Any upgrade therefore wipes the stored rows in both tables.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AdDatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "tornetra.db";
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on existing databases the next time
     * they are opened.
     */
    private static final int VERSION = 2;
    public static final String CLOUD_LIST = "cloudList";
    public static final String AD_LIST = "adList";
    private final String CREATE_CLOUD_ADS = "CREATE TABLE " + CLOUD_LIST + "("
            + "codeSeatId" + " " + "VARCHAR(20)" + " PRIMARY KEY, "
            + "code_seat_bean" + " TEXT" + ");";

    private final String CREATE_AD_LIST = "CREATE TABLE " + AD_LIST + "("
            + "_id" + " " + "INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "ad_creative_id" + " " + "VARCHAR(20), "
            + "codeSeatId" + " " + "VARCHAR(20),"
            + "file_path" + " " + "VARCHAR(20),"
            + "price" + " " + "DOUBLE,"
            + "ad_bean" + " TEXT" + ");";

    private static AdDatabaseHelper shared;
    private static Context sharedContext;

    public AdDatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    /** The one helper over the app's context (a new one when that context changes), which the SDK's stores share. */
    public static synchronized AdDatabaseHelper forAppContext() {
        Context context = AppContextHolder2.getInstance().getContext();
        if (shared == null || sharedContext != context) {
            shared = new AdDatabaseHelper(context);
            sharedContext = context;
        }
        return shared;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CLOUD_ADS);
        db.execSQL(CREATE_AD_LIST);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped before they are recreated because the CREATE TABLE statements
        // lack IF NOT EXISTS and would fail on a table that still exists.
        db.execSQL("DROP TABLE IF EXISTS " + CLOUD_LIST);
        db.execSQL("DROP TABLE IF EXISTS " + AD_LIST);
        db.execSQL(CREATE_CLOUD_ADS);
        db.execSQL(CREATE_AD_LIST);
    }


}
