/* Stand-in for the Tex ad SDK (not served): the provider slot ISharedPreferencesUtils that the app fills, with the members it implements. */
package com.texad.android.adapter;

public interface ISharedPreferencesUtils {
    int getInt(String key, int value);
    long getLong(String key, long value);
    String getString(String key, String value);
    void putInt(String key, int value);
    void putLong(String key, long value);
    void putString(String key, String value);
}
