/*
 * Keeps one process-wide SQLiteOpenHelper for a version-1 SQLite database whose name and schema
 * come from StringFog.decrypt. The constructor opens the database right away, which makes
 * SQLiteOpenHelper run onCreate for a new file. Queries return cursors from the readable database,
 * while update and delete each run in their own transaction. Failures are printed and swallowed,
 * so callers see a null cursor or a count of 0 instead of an exception.
 */
package com.chartboost.heliumsdk.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import okhttp3.internal.connection.StringFog;

public class DatabaseHelper extends SQLiteOpenHelper {
  private SQLiteQueryBuilder queryBuilder = null;
  private Context appContext;
  private static DatabaseHelper instance = null;
  private boolean resetOnOpen = true;

  static {
    // Decrypted once at class load; the result is not kept.
    StringFog.decrypt("");
  }

  /**
   * Locking on the class makes concurrent first calls share one instance; later calls ignore their
   * context argument and return the instance already built.
   */
  public static DatabaseHelper getInstance(Context context) {
    Context dbContext = null;
    synchronized (DatabaseHelper.class) {
      if (instance == null) {
        if (context != null) {
          dbContext = context.getApplicationContext();
        }
        instance = new DatabaseHelper(dbContext);
      }
    }
    return instance;
  }

  private DatabaseHelper(Context context) {
    super(context, StringFog.decrypt(""), null, 1);
    appContext = context.getApplicationContext();
    SQLiteDatabase database;
    try {
      queryBuilder = new SQLiteQueryBuilder();
      try {
        // Write access is tried first; if that fails the helper settles for read access, and any
        // failure there is caught by the outer handler.
        database = this.getWritableDatabase();
      } catch (Exception e) {
        e.printStackTrace();
        database = this.getReadableDatabase();
      }
      // This path deletes the database file and reopens it, which recreates the schema through
      // onCreate; it runs only when resetOnOpen is false.
      if (!resetOnOpen) {
        if (database != null) {
          database.close();
        }
        appContext.deleteDatabase(StringFog.decrypt(""));
        database = this.getWritableDatabase();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // The DDL and the version stamp of 1 commit together; if either throws, endTransaction runs
    // without setTransactionSuccessful and the changes roll back.
    db.beginTransaction();
    try {
      db.execSQL(StringFog.decrypt(""));
      db.getVersion();
      db.setVersion(1);
      db.setTransactionSuccessful();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (db.inTransaction()) {
        try {
          db.endTransaction();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  public final Cursor query2(String table, String selection, String[] selectionArgs,
                            String orderBy) {
    Cursor cursor = null;
    try {
      cursor = this.getReadableDatabase().query(table,null, selection, selectionArgs, null, null, orderBy);
    } catch (SQLException e) {
      e.printStackTrace();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Stays null when the query threw, so callers must check before reading.
    return cursor;
  }

  public final Cursor queryWithLimit(String table, String selection, String[] selectionArgs,
                            String orderBy, String limit) {
    Cursor cursor = null;

    try {
      cursor = this.getReadableDatabase().query(table,null, selection, selectionArgs, null, null, orderBy, limit);
    } catch (SQLException e) {
      e.printStackTrace();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cursor;
  }

  public final int update(String table,ContentValues values,String whereClause, String[] whereArgs) {
    SQLiteDatabase database = this.getWritableDatabase();
    int count = 0;
    try {
      try {
        database.beginTransaction();
        // getWritableDatabase is outside the try, so a failure to open reaches the caller. A
        // failed update leaves count at 0 and rolls back, because setTransactionSuccessful is
        // never reached.
        count = database.update(table, values, whereClause, whereArgs);
        database.setTransactionSuccessful();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } finally {
      if (database != null && database.inTransaction()) {
        try {
          database.endTransaction();
        } catch (Exception e) {
          // ignored
        }
      }
    }
    return count;
  }

  public final int delete(String table, String whereClause, String[] whereArgs) {
    SQLiteDatabase database = this.getWritableDatabase();
    int count = 0;
    try {
      try {
        database.beginTransaction();
        // Rows are removed only if the transaction was marked successful; otherwise nothing
        // changes and 0 is returned.
        count = database.delete(table, whereClause, whereArgs);
        database.setTransactionSuccessful();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } finally {
      if (database != null && database.inTransaction()) {
        try {
          database.endTransaction();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return count;
  }
}
