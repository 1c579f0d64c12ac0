/*
 * Abstract base for table accessors: subclasses supply the table name and the query, and this
 * class adds id-based deletion and a row-limited query on the DatabaseHelper returned by
 * getInstance.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

import java.util.List;

import okhttp3.internal.connection.StringFog;

abstract class BaseDao<T> {

    protected DatabaseHelper database;

    protected BaseDao(Context context) {
        database = DatabaseHelper.getInstance(context);
    }

    public abstract String getTableName();

    /**
     * Deletes the entry with the given id.
     */
    final boolean deleteById(long id) {
        synchronized (this) {
            // Negative ids return false without a database call.
            if (id < 0) {
                return false;
            }

            // True only if at least one row was deleted.
            int deleted = database.delete(getTableName(), StringFog.decrypt(""), new String[]{String.valueOf(id)});
            return deleted > 0;
        }
    }

    public List<T> queryLimited(int max) {
        return query(null, null, StringFog.decrypt(""), max);
    }

    public abstract List<T> query(String selection, String[] selectionArgs, String orderBy, int limit);
}
