package com.chartboost.heliumsdk.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public interface PermissionChecker {

    /**
     * Check if the specified permission is granted.
     */
    boolean hasPermission(@NonNull Context context, @NonNull String permission);

    /**
     * Whether a rationale should be shown before requesting the specified permission.
     */
    boolean shouldShowRationale(@NonNull Activity activity, @NonNull String permission);

    /**
     * build pkg intent for the specified permission
     */
    Intent createSettingsIntent(@NonNull Context context, @NonNull String permission);
}
