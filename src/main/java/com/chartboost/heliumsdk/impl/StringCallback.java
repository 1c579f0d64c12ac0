/*
 * Delivers one non-null string result through onResult.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

public interface StringCallback {
    void onResult(@NonNull String value);
}
