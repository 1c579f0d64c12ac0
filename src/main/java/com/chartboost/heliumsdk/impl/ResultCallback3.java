/*
 * Callback with a success carrying two strings and a typed value, and a failure carrying an error
 * string.
 */
package com.chartboost.heliumsdk.impl;

public interface ResultCallback3<T> {
    void onSuccess(final String type, final String location, final T remoteFilePath);

    void onFailure(final String error);
}
