/*
 * Callback for a permission request: onGranted must be implemented, while onDenied does nothing by
 * default.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

import java.util.List;

public interface PermissionCallback {
    void onGranted(@NonNull List<String> permissionList, boolean allGranted);
    default void onDenied(@NonNull List<String> deniedList, boolean allGranted) {
    }
}
